/*
 * Each constant holds a Constant suffix string, which getValue returns unchanged.
 */
package com.business.model;

/**
 * 订阅类型，值为主题后缀。
 */
public enum SubscriberType {
    BROADCAST(Constant.TYPE_B),
    SINGLE(Constant.TYPE_S),
    PERSONAL(Constant.TYPE_P);

    private String value;

    SubscriberType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
