/*
 * Static helpers for one shared, blocking progress dialog and a one-button alert. Because there is
 * one mDialog field, a new progress dialog replaces the previous one.
 */
package com.prironor.tms.main.core.common.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框与错误提示框
 */
public class DialogUtil {

    /**
     * The static reference keeps the dialog's Context reachable until dismissDialog runs.
     */
    private static ProgressDialog mDialog;

    /**
     * 显示等待对话框，同一时间只保留一个
     */
    public static void createDialog(Context context, String title, String message) {
        dismissDialog();
        mDialog = new ProgressDialog(context);
        mDialog.setTitle(title);
        mDialog.setMessage(message);
        // Cannot be cancelled by the user, so every createDialog needs a matching dismissDialog
        // call.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 关闭等待对话框，没有显示时不做任何事
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所属界面已销毁
                }
            }
            // Cleared even if the dialog was already hidden or dismissing failed, so the next call
            // starts fresh.
            mDialog = null;
        }
    }

    public static void showErrorAlertDialog(Context context, String title, String message) {
        // The button has no listener; pressing it only closes the alert.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
