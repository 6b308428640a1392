/*
 * Handles push broadcasts that TFPushManager registers through LocalBroadcastManager. Each action
 * picks a branch: the broadcast, personal and single actions read a ProtbufClient.Msgs from the
 * "data" extra and log or toast each body as UTF-8 text, while the offline, online and kickout
 * actions only log. Personal messages are labelled by their mtype. Single messages are
 * deduplicated by message id through a static list, then parsed from JSON into PushBean.
 */
package com.prironor.customer.main.ynyj.tfpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import basic.ProtbufClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MsgReceiver extends BroadcastReceiver {

    private static MsgReceiver sMsgReceiver;

    /**
     * Lazily creates one shared instance. TFPushManager registers this same object, so it can
     * later unregister it with the same reference.
     */
    public static MsgReceiver getInstance() {
        if (sMsgReceiver == null) sMsgReceiver = new MsgReceiver();
        return sMsgReceiver;
    }

    private static final String TAG = "MQTT";

    public static final String event_msg = "received new msg";
    private int noticeID;
    private int requestCode = 1;
    /**
     * Static, so the seen message ids are shared by every instance for the life of the process.
     * Nothing in this class removes entries, so an id that has been handled once is skipped from
     * then on.
     */
    private static List<String> idsList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "收到消息了！", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "收到消息了");
        Toast.makeText(context, "收到消息了", Toast.LENGTH_SHORT).show();

        String action = intent.getAction();
        if ("tf_push_broadcast_action" == action) {
            // If the intent carries no "data" extra, msgs is null and the loop below throws.
            ProtbufClient.Msgs msgs = (ProtbufClient.Msgs) intent.getSerializableExtra("data");
            for (ProtbufClient.ClientMsg clientMsg : msgs.getMsgListList()) {
                Log.e(TAG, "tfpush receiver|broadcast: " + clientMsg.getBody().toStringUtf8());
                Toast.makeText(context, "tfpush receiver|broadcast: " + clientMsg.getBody().toStringUtf8(), Toast.LENGTH_SHORT).show();
            }
        } else if ("tf_push_personal_action" == action) {
            ProtbufClient.Msgs msgs = (ProtbufClient.Msgs) intent.getSerializableExtra("data");
            for (ProtbufClient.ClientMsg clientMsg : msgs.getMsgListList()) {
                // 2000 is logged as chat, 2001 as file transfer, and any other type as unknown.
                int type = clientMsg.getMtype();
                if (type == 2000) {
                    Log.i(TAG, "tfpush receiver|personal|Chat: " + clientMsg.getBody().toStringUtf8());
                } else if (type == 2001) {
                    Log.i(TAG, "tfpush receiver|personal|FileTransfer: " + clientMsg.getBody().toStringUtf8());
                } else {
                    Log.i(TAG, "tfpush receiver|personal|UnKnow: " + clientMsg.getBody().toStringUtf8());
                }
            }
        } else if ("tf_push_single_action" == action) {
            Log.e(TAG, "收到消息了");
            ProtbufClient.Msgs msgs = (ProtbufClient.Msgs) intent.getSerializableExtra("data");
            for (ProtbufClient.ClientMsg clientMsg : msgs.getMsgListList()) {

                // This toast and log run before the id check, so repeated messages still show
                // here.
                Toast.makeText(context, "receiver|single: " + clientMsg.getBody().toStringUtf8(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, "receiver|single: " + clientMsg.getBody().toStringUtf8());

                String mid = clientMsg.getMsgid();
                // Example: a batch with ids A, B, A handles A and then B, and the second A fails
                // this check and is skipped.
                if (!idsList.contains(mid)) {
                    idsList.add(mid);
                    Toast.makeText(context, "receiver|single: " + clientMsg.getBody().toStringUtf8(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "receiver|single: " + clientMsg.getBody().toStringUtf8());
                    String result = clientMsg.getBody().toStringUtf8();
                    // A body that is not valid JSON for PushBean throws inside this block. The
                    // catch logs the raw body, and the loop goes on with the next message.
                    try {
                        Gson gson = new Gson();
                        PushBean pushBean = gson.fromJson(result, PushBean.class);
                        // Gson gives null for an empty body; the rest of the batch is still
                        // processed.
                        if (null == pushBean) {
                            continue;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, result);
                        e.printStackTrace();
                    }
                }

            }
        } else if ("tf_push_offline_action" == action) {
            // The connection-state actions carry no message data and are only logged.
            Log.e(TAG, "tfpush receiver|system: disconnected");
        } else if ("tf_push_online_action" == action) {
            Log.e(TAG, "tfpush receiver|system: connected");
        } else if ("tf_push_kickout_action" == action) {
            Log.e(TAG, "tfpush receiver|system: kickOut");
        }
    }
}
