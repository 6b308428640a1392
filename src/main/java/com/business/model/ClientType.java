/*
 * Lists the client identities used to build topic names. Each holds Constant.typeFormat of its
 * code, and its two getters append a device code to that. For example LJ holds "1000110100", so
 * its Android prefix is "100011010011" and its common prefix is "100011010000". CHDS and CHZF
 * share a code, as do CHDS_APP and CHZF_DS, so each pair gives the same topics.
 */
package com.business.model;

/**
 * 第一段是应用的client id
 * 最后为订阅频道的channelId 11安卓 00未定义模式(即所有模式)
 */
public enum ClientType {
    LJ(Constant.typeFormat(Constant.LJ)),
    LJ_DRIVER(Constant.typeFormat(Constant.LJ_DRIVER)),
    LJ_OWNER(Constant.typeFormat(Constant.LJ_OWNER)),
    LJ_SHOPS(Constant.typeFormat(Constant.LJ_SHOPS)),
    LJ_SONAR(Constant.typeFormat(Constant.LJ_SONAR)),
    YHD(Constant.typeFormat(Constant.YHD)),
    YHD_DRIVER(Constant.typeFormat(Constant.YHD_DRIVER)),
    YHD_OWNER(Constant.typeFormat(Constant.YHD_OWNER)),
    YBW(Constant.typeFormat(Constant.YBW)),
    YBW_APP(Constant.typeFormat(Constant.YBW_APP)),
    SDB(Constant.typeFormat(Constant.SDB)),
    SDB_SHOPS(Constant.typeFormat(Constant.SDB_SHOPS)),
    @Deprecated CHDS(Constant.typeFormat(Constant.CHDS)),
    @Deprecated CHDS_APP(Constant.typeFormat(Constant.CHDS_APP)),
    CHZF(Constant.typeFormat(Constant.CHZF)),
    CHZF_DS(Constant.typeFormat(Constant.CHZF_DS)),
    CHZF_SDB(Constant.typeFormat(Constant.CHZF_SDB)),
    CHZF_CHW(Constant.typeFormat(Constant.CHZF_CHW)),
    ZNHZX(Constant.typeFormat(Constant.ZNHZX)),
    ZNHZX_YQT(Constant.typeFormat(Constant.ZNHZX_YQT)),
    CHZL(Constant.typeFormat(Constant.CHZL)),
    CHZL_ZSYD(Constant.typeFormat(Constant.CHZL_ZSYD)),
    SNKJ(Constant.typeFormat(Constant.SNKJ));

    private String value;

    ClientType(String value) {
        this.value = value;
    }

    /**
     * Prefix of topics for Android devices; a topic type such as "-m" is appended by callers.
     */
    public String getAndroidClient() {
        return value.concat(Constant.DEVICE_ANDROID);
    }

    /**
     * Prefix of topics open to every device type.
     */
    public String getCommonClient() {
        return value.concat(Constant.DEVICE_NONE);
    }

}
