/*
 * Wraps the TFPush client as a single shared instance. Call init with the application first. login
 * then points the client at the host on port 8993, subscribes to broadcast, single and personal
 * topics, and logs in. Only after a successful login is the shared MsgReceiver registered with
 * LocalBroadcastManager for the six push actions. logout and every new login unregister that
 * receiver first, so one login's registration is not stacked on another.
 */
package com.prironor.customer.main.ynyj.tfpush;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.business.api.TFPush;
import com.business.model.ClientType;
import com.business.model.SubscriberPolicy;
import com.business.model.SubscriberType;

import org.fusesource.mqtt.client.Callback;

/**
 * Mqtt 消息推送管理类 ~
 */
public class TFPushManager {

    private MsgReceiver msgBroadCast;
    private static TFPushManager tfPushManager;
    private Application mContext;

    private TFPushManager(Application context) {
        this.mContext = context;
    }

    /**
     * The context from the first call is kept. Later calls return the same instance and ignore
     * their argument.
     */
    public static TFPushManager getInstance(Application context) {
        if (tfPushManager == null) {
            tfPushManager = new TFPushManager(context);
        }
        return tfPushManager;
    }

    public void init() {
        TFPush.getInstance().init(mContext);
    }

    /**
     * 登陆Mqtt服务器
     *
     * @param userName
     */
    public void login(String userName, String hostUrl) {
        // Dropping any earlier registration before logging in again keeps the receiver from being
        // registered twice when the new login succeeds.
        unRegisterBroadCast();
        Log.i("MQTT", "user:" + userName);
        String password = "YOUR_PASSWORD";
        String nickName = "123";
        // Only the host varies between logins; the port is fixed at 8993.
        TFPush.getInstance().setHost(hostUrl, 8993);
        SubscriberPolicy broadcastPolicy = new SubscriberPolicy(SubscriberType.BROADCAST);
        SubscriberPolicy singlePolicy = new SubscriberPolicy(SubscriberType.SINGLE);
        SubscriberPolicy personalPolicy = new SubscriberPolicy(SubscriberType.PERSONAL, ClientType.LJ);
        TFPush.getInstance().setSubscribeTopics(broadcastPolicy, singlePolicy, personalPolicy);
        // Registration happens only in onSuccess. After a failed login no receiver is registered,
        // so no push broadcasts reach MsgReceiver.
        TFPush.getInstance().login(userName, password, nickName, ClientType.SNKJ, new Callback() {
            @Override
            public void onSuccess(Object value) {
                registerBroadCast();
            }

            @Override
            public void onFailure(Throwable value) {

            }
        });
    }

    /**
     * Mqtt登出
     */
    public void logout() {
        unRegisterBroadCast();
        TFPush.getInstance().logout();
    }

    /**
     * 注册Broadcast 广播
     */
    private void registerBroadCast() {
        Log.e("MQTT", "开始注册广播");
        // The MsgReceiver singleton is used, so unRegisterBroadCast removes the very object
        // registered here.
        msgBroadCast = MsgReceiver.getInstance();
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("tf_push_broadcast_action");
        filter.addAction("tf_push_kickout_action");
        filter.addAction("tf_push_offline_action");
        filter.addAction("tf_push_online_action");
        filter.addAction("tf_push_personal_action");
        filter.addAction("tf_push_single_action");
        // LocalBroadcastManager delivers only broadcasts sent through it within this process, not
        // system-wide intents.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgBroadCast, filter);
        Log.e("MQTT", "开始注册广播");
    }

    /**
     * 取消注册广播
     */
    public void unRegisterBroadCast() {
        // The field stays null until the first successful login, so logout or login before then
        // skips unregistering.
        if (msgBroadCast != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgBroadCast);
        }
    }
}
