package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

/**
 * 首页轮播图片参数
 *
 */
public class GetHomeImageParameter extends BaseParameter {
}
