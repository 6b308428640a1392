/*
 * Turns MqttService callbacks into app broadcasts. A message's topic suffix picks the action, and
 * its payload is decoded from bracketed text if needed and parsed as protobuf Msgs. Each broadcast
 * is sent twice, locally and to this package only. Connection events become broadcasts without
 * data, and a kick-out resets TFPush's login state first.
 */
package com.business.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.basic.api.IMqttReceiver;
import com.business.model.Constant;
import com.business.model.IStore;
import com.business.util.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.Serializable;

import basic.ProtbufClient;

/**
 * 接收 MqttService 的事件，转成 tf_push_* 广播("data" 为 ProtbufClient.Msgs)：
 * 应用内经 LocalBroadcastManager，并向本应用发普通广播(清单中注册的接收者)。
 */
public class Receiver extends IMqttReceiver.Stub {
    private Context context;
    private IStore iStore;

    public Receiver(Context context, IStore iStore) {
        this.context = context;
        this.iStore = iStore;
    }

    public void setiStore(IStore iStore) {
        this.iStore = iStore;
    }

    /**
     * 按主题后缀分类：-p 私聊，-s 单推，其余(-b 大喇叭、-m 公告)为广播。
     */
    @Override
    public void onMessage(String topic, byte[] payload) {
        // The default action, used for any topic whose suffix is not p or s.
        String action = "tf_push_broadcast_action";
        if (topic.endsWith(Constant.TYPE_P)) {
            action = "tf_push_personal_action";
        } else if (topic.endsWith(Constant.TYPE_S)) {
            action = "tf_push_single_action";
        }
        try {
            send(action, ProtbufClient.Msgs.parseFrom(decode(payload)));
        } catch (InvalidProtocolBufferException | NumberFormatException e) {
            LogUtil.log("bad message on " + topic + ": " + e.getMessage());
        }
    }

    @Override
    public void onConnected() {
        send("tf_push_online_action", null);
    }

    @Override
    public void onDisconnected() {
        send("tf_push_offline_action", null);
    }

    /**
     * 被踢下线：清除登录状态，以便 reLogin 重新登录。
     */
    @Override
    public void onKickOut() {
        // Login state is reset before the broadcast goes out, so listeners that react by calling
        // reLogin find it cleared.
        TFPush.getInstance().kickOut();
        send("tf_push_kickout_action", null);
    }

    /**
     * TFPush.sendPersonalMessage 发送的是字节的文本形式(如 "[10, 3]")，转回字节；其他内容原样返回。
     */
    static byte[] decode(byte[] payload) {
        // new String uses the platform default charset.
        String text = new String(payload);
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return payload;
        }
        String inner = text.substring(1, text.length() - 1).trim();
        // "[1,-2]" gives parts "1" and "-2", so bytes {1, -2}. "[]" gives an empty array. A value
        // outside -128..127 throws NumberFormatException.
        String[] parts = inner.isEmpty() ? new String[0] : inner.split(",\\s*");
        byte[] data = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            data[i] = Byte.parseByte(parts[i]);
        }
        return data;
    }

    private void send(String action, Serializable data) {
        Intent intent = new Intent(action).putExtra("data", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // The copy is limited to this package, so only this app's manifest receivers get it. It
        // carries the same action and extra.
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
