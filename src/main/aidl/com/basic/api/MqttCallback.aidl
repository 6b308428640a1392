package com.basic.api;

/**
 * 一次操作(连接、订阅、发送)的结果回调。
 */
interface MqttCallback {
    void onSuccess(String value);
    void onFailure(String value);
}
