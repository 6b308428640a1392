/*
 * Declares the push client's operations: setting the broker address (plain or TLS) and the
 * keep-alive, logging in and out with an optional nickname and callback, choosing topics through
 * SubscriberPolicy values, storage policy, sending personal or file messages, re-login and debug
 * logging.
 */
package com.business.api;

import android.content.Context;

import com.business.model.ClientType;
import com.business.model.IStore;
import com.business.model.SubscriberPolicy;
import com.business.model.SubscriberType;

import org.fusesource.mqtt.client.Callback;

/**
 * 推送客户端接口，TFPush 实现。
 */
public interface ITFPush {
    void login(String userName, String password, String nickName, ClientType clientType);

    void login(String userName, String password, ClientType clientType);

    void login(String userName, String password, ClientType clientType, Callback callback);

    void login(String userName, String password, String nickName, ClientType clientType, Callback callback);

    void logout();

    void logout(Callback<Void> callback);

    void setSubscribeTopics(SubscriberPolicy... subscriberPolicies);

    /**
     * Marked deprecated. setSubscribeTopics takes the same argument list.
     */
    @Deprecated
    void subscriber(SubscriberPolicy... subscriberPolicies);

    void unSubscriber(SubscriberType subscriberType);

    void setStorePolicy(IStore iStore);

    void init(Context context);

    void setHost(String ip, int port);

    /**
     * TLS form of setHost. MqttService.setHost keeps any host string that already contains "://"
     * as it is.
     */
    void setTLSHost(String ip, int port);

    void setKeepAlive(int keepAlive);

    void sendPersonalMessage(String message, String toUser, boolean isFile, Callback callback);

    void sendPersonalMessage(String message, String toUser, Callback callback);

    void enableDebug(boolean debug);

    void reLogin();

    void setReLoginCount(int count);
}
