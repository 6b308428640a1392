/*
 * Static holder for the Application, set by X.Ext.init and read anywhere through app().
 */
package com.prironor.tms.main.core.common.util;

import android.app.Application;

/**
 * 全局入口：保存应用对象，任何线程都可通过 X.app() 取得
 */
public final class X {

    /**
     * volatile so other threads see the value after init; app() returns null before init.
     */
    private static volatile Application sApp;

    private X() {
    }

    public static Application app() {
        return sApp;
    }

    public static class Ext {
        /**
         * 在 Application.onCreate 中调用
         */
        public static void init(Application app) {
            sApp = app;
        }
    }
}
