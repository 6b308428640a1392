package com.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.business.model.SubscriberType;
import com.business.util.Utils;
import com.google.protobuf.ByteString;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.tfpush.TFPushManager;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.Message;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import basic.ProtbufClient;

/**
 * Push end to end against the broker on push.host:8993, from the login that MainApplication.onCreate makes
 * (SNKJ, user "20", broadcast + single + personal(LJ) policies); a second client publishes and listens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void loginReceiveSendKickOutUnsubscribeLogout() throws Exception {
        waitLog("MQTT", "开始注册广播", 1); // login succeeded, MsgReceiver registered
        assertEquals(1, count("TFPush", "receiver|system: connected"));
        BlockingConnection other = client(null);
        // the topic list TFPush builds, each with the action its suffix gives
        String[][] topics = {{"100011131111-m", "broadcast: "}, {"100011131111-b", "broadcast: "},
                {"100011131100-b", "broadcast: "}, {"100011131111-s", "single: "}, {"100011131100-s", "single: "},
                {"100011131111-p", "personal|Chat: "}, {"100011131100-p", "personal|Chat: "},
                {"100011010000-p", "personal|Chat: "}};
        for (String[] t : topics) {
            String body = "{\"topic\":\"" + t[0] + "\"}";
            other.publish(t[0], msgs(t[0], 2000, body), QoS.AT_LEAST_ONCE, false);
            waitLog("MQTT", (t[1].equals("single: ") ? "receiver|" : "tfpush receiver|") + t[1] + body, 1);
            waitLog("TFPush", "receiver|" + t[1] + body, 1);
        }

        // send a personal message: published to LJ's common topic, the callback reports success
        other.subscribe(new Topic[]{new Topic("100011010000", QoS.AT_LEAST_ONCE)});
        final AtomicReference<String> result = new AtomicReference<>();
        TFPush.getInstance().sendPersonalMessage("helloworld", "123456", new Callback() {
            public void onSuccess(Object value) {
                result.set("ok");
            }

            public void onFailure(Throwable value) {
                result.set(value.toString());
            }
        });
        Message sent = other.receive(5, TimeUnit.SECONDS);
        ProtbufClient.ClientMsg msg = sent(sent);
        assertEquals("100011010000", sent.getTopic());
        assertEquals(2000, msg.getMtype());
        assertEquals("helloworld", msg.getBody().toStringUtf8());
        assertEquals("123456", msg.getToUser());
        AppRun.waitFor(() -> "ok".equals(result.get()));
        other.publish("100011131111-p", sent.getPayload(), QoS.AT_LEAST_ONCE, false); // relayed as it came
        waitLog("MQTT", "tfpush receiver|personal|Chat: helloworld", 1);

        // kick-out: the same client id logs in elsewhere; reLogin starts a new session
        BlockingConnection same = client(Utils.getClientID());
        waitLog("MQTT", "tfpush receiver|system: kickOut", 1);
        same.disconnect();
        TFPush.getInstance().reLogin();
        waitLog("MQTT", "tfpush receiver|system: connected", 1);
        waitLog("TFPush", "login success!", 2);

        // unsubscribe broadcast: a later broadcast no longer arrives, single still does
        TFPush.getInstance().unSubscriber(SubscriberType.BROADCAST);
        Thread.sleep(500);
        other.publish("100011131111-b", msgs("u1", 0, "gone"), QoS.AT_LEAST_ONCE, false);
        other.publish("100011131111-s", msgs("u2", 0, "{\"after\":1}"), QoS.AT_LEAST_ONCE, false);
        waitLog("MQTT", "receiver|single: {\"after\":1}", 2);
        assertEquals(0, count("MQTT", "tfpush receiver|broadcast: gone"));

        // log out (disconnects), log in again with the same settings
        Application app = RuntimeEnvironment.getApplication();
        TFPushManager.getInstance(app).logout();
        waitLog("TFPush", "receiver|system: disconnected", 2); // the first came when reLogin killed the kicked-out session
        TFPush.getInstance().reLogin();
        waitLog("TFPush", "login success!", 3);
        other.publish("100011131111-b", msgs("u3", 0, "back"), QoS.AT_LEAST_ONCE, false);
        waitLog("MQTT", "tfpush receiver|broadcast: back", 1);
        other.disconnect();
    }

    public static BlockingConnection client(String clientId) throws Exception {
        MQTT mqtt = new MQTT();
        mqtt.setHost(System.getProperty("push.host"), 8993);
        if (clientId != null) {
            mqtt.setClientId(clientId);
        }
        BlockingConnection connection = mqtt.blockingConnection();
        connection.connect();
        return connection;
    }

    public static byte[] msgs(String id, int mtype, String body) {
        return ProtbufClient.Msgs.newBuilder().addMsgList(ProtbufClient.ClientMsg.newBuilder().setMsgid(id)
                .setMtype(mtype).setBody(ByteString.copyFromUtf8(body))).build().toByteArray();
    }

    /** The message TFPush.sendPersonalMessage published (its payload is the text form of the bytes). */
    public static ProtbufClient.ClientMsg sent(Message message) throws Exception {
        assertFalse(message == null);
        message.ack();
        return ProtbufClient.Msgs.parseFrom(Receiver.decode(message.getPayload())).getMsgList(0);
    }

    public static int count(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogs())) {
            if (tag.equals(item.tag) && msg.equals(item.msg)) {
                n++;
            }
        }
        return n;
    }

    /** Runs the main looper until the log line was written at least n times. */
    public static void waitLog(final String tag, final String msg, final int n) throws Exception {
        AppRun.waitFor(() -> count(tag, msg) >= n);
    }
}
