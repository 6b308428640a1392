package com.prironor.customer.main.ynyj.tfpush;

/**
 * 单推消息的 JSON 内容，由 MsgReceiver 用 Gson 解析。
 */
public class PushBean {
}
