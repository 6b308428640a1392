package com.prironor.customer.main.ynyj;

/****
 *
 * 用于配置固定部门的网点标识
 */


public class Config {
    /***** 大板桥 ***/
    public static final String DEPT_CITY1 = "大板桥";
    /***** 北市区 ***/
    public static final String DEPT_CITY2 = "北市区";
    /***** 黄土坡 ***/
    public static final String DEPT_CITY3 = "黄土坡";

}
