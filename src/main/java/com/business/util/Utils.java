package com.business.util;

import java.util.UUID;

public class Utils {
    /**
     * 本进程的 MQTT client id，MQTT 3.1 限 23 个字符。
     */
    private static final String CLIENT_ID = "tf" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);

    public static String getClientID() {
        return CLIENT_ID;
    }
}
