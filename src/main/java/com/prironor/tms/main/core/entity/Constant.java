package com.prironor.tms.main.core.entity;

/**
 * @description 广播常量类
 */
public class Constant {
    // 离港
    public static final String BROADST_DEPART = "com.prironor.tms.main.main.BROADST_DEPART";
    // 到货签收
    public static final String BROADST_SIGNIN = "com.prironor.tms.main.main.BROADST_SIGNIN";
    // 完成上传
    public static final String BROADST_FINISH = "com.prironor.tms.main.main.BROADST_FINISH";
    //进港入库
    public static final String BROADST_INSTOCK = "com.prironor.tms.main.main.BROADST_INSTOCK";
    //手机扫描  完成
    public static final String BROADST_SCAN_FINISH = "com.prironor.tms.main.main.BROADST_SCAN_FINISH";
}
