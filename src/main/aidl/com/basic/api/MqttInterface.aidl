package com.basic.api;

import com.basic.api.IMqttReceiver;
import com.basic.api.MqttCallback;

/**
 * MqttService 的 Binder 接口。连接参数与订阅主题在 connect 之前设置。
 */
interface MqttInterface {
    void setHost(String ip, int port);
    void setKeepAlive(int keepAlive);
    void setUser(String userName, String password);
    void setClientId(String clientId);
    /** 遗嘱: 连接异常断开时服务端把 msg 发到 topic */
    void setNickNameMsg(String topic, String msg);
    /** 逗号分隔的主题, 保存到 connect 时订阅; 已连接则立即订阅 */
    void subscribeTopic(MqttCallback callback, String topics);
    void unSubscribeTopic(String topic);
    void connect(MqttCallback callback);
    void disConnect();
    void sendMessage(String topic, String message, MqttCallback callback);
    void registReceiver(IMqttReceiver receiver);
}
