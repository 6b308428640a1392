// Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu Map SDK, not served by any registry.
package com.baidu.mapapi;

import android.content.Context;

/** Readies the map SDK for the process; map views need it done first. */
public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Whether initialize has run in this process. */
    public static boolean isInitialized() {
        return sContext != null;
    }
}
