/*
 * Logs push broadcasts through LogUtil, using the same action names and branches as MsgReceiver
 * but without toasts, id deduplication or JSON parsing. The three message actions unpack the
 * ProtbufClient.Msgs in the "data" extra and log each body as UTF-8 text. Personal messages are
 * labelled by mtype, and the connection-state actions write a fixed line.
 */
package com.prironor.customer.main.ynyj.tfpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import basic.ProtbufClient;

import com.business.util.LogUtil;

public class TFPushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("tf_push_broadcast_action" == action) {
            // If the "data" extra is missing, msgs is null and the loop throws.
            ProtbufClient.Msgs msgs = (ProtbufClient.Msgs) intent.getSerializableExtra("data");
            for (ProtbufClient.ClientMsg clientMsg : msgs.getMsgListList()) {
                LogUtil.log("receiver|broadcast: " + clientMsg.getBody().toStringUtf8());
            }
        } else if ("tf_push_personal_action" == action) {
            ProtbufClient.Msgs msgs = (ProtbufClient.Msgs) intent.getSerializableExtra("data");
            for (ProtbufClient.ClientMsg clientMsg : msgs.getMsgListList()) {
                // 2000 is logged as chat, 2001 as file transfer, and any other value as unknown.
                int type = clientMsg.getMtype();
                if (type == 2000) {
                    LogUtil.log("receiver|personal|Chat: " + clientMsg.getBody().toStringUtf8());
                } else if (type == 2001) {
                    LogUtil.log("receiver|personal|FileTransfer: " + clientMsg.getBody().toStringUtf8());
                } else {
                    LogUtil.log("receiver|personal|UnKnow: " + clientMsg.getBody().toStringUtf8());
                }
            }
        } else if ("tf_push_single_action" == action) {
            ProtbufClient.Msgs msgs = (ProtbufClient.Msgs) intent.getSerializableExtra("data");
            // Every message is logged, even when the same msgid arrives more than once.
            for (ProtbufClient.ClientMsg clientMsg : msgs.getMsgListList()) {
                LogUtil.log("receiver|single: " + clientMsg.getBody().toStringUtf8());
            }
        } else if ("tf_push_offline_action" == action) {
            LogUtil.log("receiver|system: disconnected");
        } else if ("tf_push_online_action" == action) {
            LogUtil.log("receiver|system: connected");
        } else if ("tf_push_kickout_action" == action) {
            LogUtil.log("receiver|system: kickOut");
        }
    }
}
