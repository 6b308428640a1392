/*
 * Writes info-level logs under the tag TFPush while the public DEBUG flag is true.
 */
package com.business.util;

import android.util.Log;

public class LogUtil {
    public static boolean DEBUG = true;

    public static void log(String msg) {
        if (DEBUG) {
            Log.i("TFPush", msg);
        }
    }
}
