/*
 * Holds the string pieces that topic names are built from. These are five-digit codes, two-digit
 * device suffixes and topic-type suffixes, which typeFormat and ClientType combine.
 */
package com.business.model;

/**
 * Description:主题Name字典 每个应用5位数字开头 后面跟着设备代码
 */
public class Constant {

    /**
     * Prefix that typeFormat puts before every code.
     */
    private static final String TF = "10001";

    //业务常量
    public static final String LJ = "10100";
    public static final String YHD = "10200";
    public static final String YBW = "10300";
    public static final String SDB = "10400";
    @Deprecated
    public static final String CHDS = "10900";
    /**
     * Same value as CHDS, so both yield identical topics.
     */
    public static final String CHZF = "10900";
    public static final String ZNHZX = "11000";
    public static final String CHZL = "11200";
    public static final String SNKJ = "11311";

    //应用常量
    public static final String LJ_DRIVER = "10111";
    public static final String LJ_OWNER = "10112";
    public static final String LJ_SHOPS = "10113";
    public static final String LJ_SONAR = "10114";

    public static final String YHD_DRIVER = "10211";
    public static final String YHD_OWNER = "10212";

    public static final String YBW_APP = "10311";

    public static final String SDB_SHOPS = "10411";

    @Deprecated
    public static final String CHDS_APP = "10911";
    /**
     * Same value as CHDS_APP.
     */
    public static final String CHZF_DS = "10911";
    public static final String CHZF_SDB = "10912";
    public static final String CHZF_CHW = "10913";

    public static final String ZNHZX_YQT = "11011";

    public static final String CHZL_ZSYD = "11211";

    //设备
    public static final String DEVICE_ANDROID = "11";//android
    public static final String DEVICE_NONE = "00";//无限制

    //推送分类
    public static final String ALL = "00000";//全体推送
    public static final String TYPE_M = "-m";//Policy 公告 主打 震动 弹框
    public static final String TYPE_B = "-b";//Policy 大喇叭显示
    public static final String TYPE_S = "-s";//Policy 静音
    public static final String TYPE_P = "-p";//Policy 私聊

    /**
     * Concatenates TF and the code, e.g. typeFormat("10211") gives "1000110211"; a null code is
     * appended as the text "null".
     */
    public static String typeFormat(String code) {
        StringBuffer sb = new StringBuffer();
        sb.append(TF).append(code);
        return sb.toString();
    }

}
