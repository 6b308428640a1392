/*
 * Device and app facts: version name, a device id and the phone model. The first two return empty
 * text instead of null on failure.
 */
package com.prironor.tms.main.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class MobileUtil {

    /**
     * 本地版本名称，取不到时为空字符串
     */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备IMEI；没有电话权限或取不到时用 ANDROID_ID 代替
     */
    public static String getImeiNo(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException, a RuntimeException, without the phone-state
            // permission; that case falls back to ANDROID_ID.
            id = tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            // 无 READ_PHONE_STATE 权限
        }
        // Empty ids also fall back, for example on devices without telephony.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * 手机型号
     */
    public static String getMobileModel() {
        return Build.MODEL;
    }
}
