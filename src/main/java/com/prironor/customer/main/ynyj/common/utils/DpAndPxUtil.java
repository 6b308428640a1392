package com.prironor.customer.main.ynyj.common.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DpAndPxUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
