/*
 * Sends each push action as an Intent to both the MsgReceiver singleton and a fresh
 * TFPushBroadcastReceiver, then counts log lines under the MQTT and TFPush tags. When an id is
 * given, the Intent carries a Msgs payload parsed from PushTest.msgs. The same single message is
 * sent twice so the counts show how each receiver treats a repeated msgid.
 */
package com.prironor.customer.main.ynyj.tfpush;

import static com.business.api.PushTest.count;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.business.api.PushTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import basic.ProtbufClient;

/** What MsgReceiver (tag MQTT) and TFPushBroadcastReceiver (LogUtil, tag TFPush) do with each action. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachActionIsHandled() throws Exception {
        // Waits for one "开始注册广播" line under MQTT before clearing the log, so lines written at
        // startup cannot land in the counts below.
        PushTest.waitLog("MQTT", "开始注册广播", 1); // the app's login at start has settled
        ShadowLog.clear();
        send("tf_push_broadcast_action", 0, "b1", "hello");
        send("tf_push_personal_action", 2000, "p1", "chat");
        send("tf_push_personal_action", 2001, "p2", "file");
        send("tf_push_personal_action", 7, "p3", "other");
        send("tf_push_single_action", 0, "dup-1", "{\"a\":1}");
        // Same msgid on purpose: the counts of 3 under MQTT and 2 under TFPush asserted below come
        // from these two sends.
        send("tf_push_single_action", 0, "dup-1", "{\"a\":1}");
        for (String action : new String[]{"offline", "online", "kickout"}) {
            // The three system actions carry no data extra, since id is null here.
            send("tf_push_" + action + "_action", 0, null, null);
        }
        String[] lines = {"broadcast: hello", "personal|Chat: chat", "personal|FileTransfer: file",
                "personal|UnKnow: other", "system: disconnected", "system: connected", "system: kickOut"};
        for (String line : lines) {
            // Each line must appear exactly once per tag, so a receiver that logged one action
            // twice would fail here.
            assertEquals(line, 1, count("MQTT", "tfpush receiver|" + line));
            assertEquals(line, 1, count("TFPush", "receiver|" + line));
        }
        // MsgReceiver logs every single message, and a second time (info) only for a new msgid
        assertEquals(3, count("MQTT", "receiver|single: {\"a\":1}"));
        // TFPush logs the single body once per delivery, so two sends give 2.
        assertEquals(2, count("TFPush", "receiver|single: {\"a\":1}"));
    }

    private void send(String action, int mtype, String id, String body) throws Exception {
        Intent intent = new Intent(action);
        if (id != null) {
            intent.putExtra("data", ProtbufClient.Msgs.parseFrom(PushTest.msgs(id, mtype, body)));
        }
        // The same Intent goes to both receivers in turn. MsgReceiver is the shared instance, so
        // whatever it remembers spans every send in this test, while TFPushBroadcastReceiver is
        // new each time.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{MsgReceiver.getInstance(), new TFPushBroadcastReceiver()}) {
            receiver.onReceive(app, intent);
        }
    }
}
