/*
 * Helpers for text files in the external storage root, plus a permission check. readFile,
 * clearFile and writeLogStringToFile each resolve the name under
 * Environment.getExternalStorageDirectory(); only the write path checks isSDcardExist first, and
 * all three print exceptions instead of passing them up. Text is read and written as UTF-8, writes
 * append, and clearFile empties a file by deleting and recreating it.
 */
package com.prironor.tms.main.core.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 文件及权限相关的工具类
 *
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getName();
    private static final String CHARSET = "UTF-8";

    /**
     * 判断SDcard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sdcard]
     *
     * @return
     */
    public static boolean isSDcardExist() {
        // MEDIA_MOUNTED means mounted read-write; a read-only mount has its own state and gives
        // false.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 检查是否有相关权限
     * @param context
     * @return
     */
    public static boolean isHasPermission(Context context){
        boolean flag = false;

        if(context == null){
            return flag;
        }

        // The result is true only when all five
        // permissions are granted; a null context gives false.
        int internet = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET);
        int phoneState = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int writeStorage = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int networkState = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        int wifiState = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE);
        boolean hasInternet = (internet == PackageManager.PERMISSION_GRANTED);
        boolean hasPhoneState = (phoneState == PackageManager.PERMISSION_GRANTED);
        boolean hasWriteStorage = (writeStorage == PackageManager.PERMISSION_GRANTED);
        boolean hasNetworkState = (networkState == PackageManager.PERMISSION_GRANTED);
        boolean hasWifiState = (wifiState == PackageManager.PERMISSION_GRANTED);

        if(!(hasInternet && hasPhoneState && hasWriteStorage && hasNetworkState && hasWifiState)){
            Log.d("FileUtil", "---没有添加权限");
        }

        flag = (hasInternet && hasPhoneState && hasWriteStorage && hasNetworkState && hasWifiState);
        return flag;
    }

    /**
     * 清空文件（删除后重新创建）
     * @param fileName
     */
    public static void clearFile(String fileName){
        File f = new File(Environment.getExternalStorageDirectory(), fileName);
        // Does nothing if the file is missing or the delete fails; if createNewFile then fails,
        // the file stays deleted.
        if(f.exists()){
            if(f.delete()){
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取文件内容，文件不存在时为空串
     * @param fileName
     */
    public static String readFile(String fileName) {
        File f = new File(Environment.getExternalStorageDirectory(), fileName);
        StringBuilder text = new StringBuilder();
        if (f.exists()) {
            // The reader is closed even on error; text read before an IOException is still
            // returned, since the exception is only printed.
            try (Reader reader = new InputStreamReader(new FileInputStream(f), CHARSET)) {
                char[] buf = new char[1024];
                // Only n chars are appended, because the rest of the buffer still holds data from
                // an earlier read.
                for (int n; (n = reader.read(buf)) != -1; ) {
                    text.append(buf, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }

    public static void writeLogStringToFile(String writeLogStr, String fileName) {
        // When storage is not mounted, the text is dropped after a debug log.
        if (!isSDcardExist()) {
            Log.d(TAG, "---sdcard not exist");
        } else {
            File f = new File(Environment.getExternalStorageDirectory(), fileName);
            try {
                if (!f.exists()) {
                    f.createNewFile();// 不存在就创建一个新文件
                }

                // The true flag opens the file in append mode, so each call adds to the end; no
                // separator is added between calls.
                try (FileOutputStream fos = new FileOutputStream(f, true)) {
                    fos.write(writeLogStr.getBytes(CHARSET));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
