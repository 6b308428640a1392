package com.basic.api;

/**
 * MqttService 的事件接收端(com.business.api.Receiver 实现)。
 */
interface IMqttReceiver {
    /** 订阅的主题收到的消息, payload 为原始内容 */
    void onMessage(String topic, in byte[] payload);
    void onConnected();
    void onDisconnected();
    /** 会话被服务端断开(如同一 client id 在别处登录) */
    void onKickOut();
}
