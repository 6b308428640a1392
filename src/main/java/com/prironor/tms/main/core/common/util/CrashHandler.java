/*
 * init installs this as the default uncaught exception handler. On a crash, the throwable is first
 * reported through BasePresenter.catchException, tagged FROM_APP. It is then passed to the handler
 * that was installed before init.
 */
package com.prironor.tms.main.core.common.util;

import android.content.Context;
import android.util.Log;

import com.prironor.tms.main.core.entity.ErrorType;
import com.prironor.tms.main.core.presenter.BasePresenter;

/**
 * 全局未捕获异常处理：先交给异常上报，再交还系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    /**
     * The context argument is not used.
     */
    public static synchronized CrashHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    public void init() {
        // 重复初始化时不能把自己记成默认处理器
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            new BasePresenter().catchException(throwable, ErrorType.FROM_APP.toString());
        } catch (Throwable e) {
            Log.e("CrashHandler", "---上报异常失败", e);
        }
        // Null if no handler was installed before init; the crash is then only reported.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
