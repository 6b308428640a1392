/*
 * Builds the bytes of an outgoing personal message: one ClientMsg with a random UUID id, the text
 * as a UTF-8 body and the recipient, wrapped in a Msgs list with one entry.
 */
package com.business.model;

import com.google.protobuf.ByteString;

import java.util.UUID;

import basic.ProtbufClient;

/**
 * 构建发送的消息。
 */
public class MessageFactory {
    public static byte[] buildPersonalMsg(String message, String toUser, boolean isFile) {
        ProtbufClient.ClientMsg msg = ProtbufClient.ClientMsg.newBuilder()
                .setMsgid(UUID.randomUUID().toString())
                .setMtype(isFile ? 2001 : 2000)//2001 文件传输, 2000 私聊
                .setBody(ByteString.copyFromUtf8(message))
                .setToUser(toUser)
                .build();
        return ProtbufClient.Msgs.newBuilder().addMsgList(msg).build().toByteArray();
    }
}
