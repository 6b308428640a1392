/*
 * Process-wide singleton that holds every live BaseActivity in creation order. finishAllActivity
 * and appExit finish all of them. Every method that touches the stack is synchronized.
 */
package com.prironor.tms.main.core.common.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈，退出程序时全部关闭
 */
public class ActivityManager {

    private static ActivityManager mInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : mActivityStack) {
            // Skips activities that are already finishing, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once; when each activity's onDestroy later calls removeActivity, there is
        // nothing left to remove.
        mActivityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit(Context context) {
        // The context is not used; exiting only finishes every registered activity.
        finishAllActivity();
    }
}
