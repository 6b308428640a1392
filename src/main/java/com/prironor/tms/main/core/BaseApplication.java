/*
 * Application subclass that, at startup, initializes the X helper with itself and installs the
 * crash handler. It also holds the server base URL that network code reads through getIp. That URL
 * starts at a fixed address and can be replaced by an entry of BASE_APIS or by any string.
 */
package com.prironor.tms.main.core;

import android.app.Application;

import com.prironor.tms.main.core.common.util.CrashHandler;
import com.prironor.tms.main.core.common.util.X;

public class BaseApplication extends Application {

    public static String[] BASE_APIS = {"http://203.0.113.10:5599/",
                                        "http://203.0.113.10:5599/",
                                        "",""};

    public static String APP_NAME = "Example_CUSTOMER_Main_DEMO";

    public static int PARAM_SETTING = -1;
    static BaseApplication mInstance;

    private String BASE_API = "http://203.0.113.20:16680/";

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化X
        X.Ext.init(this);

        CrashHandler.getInstance(this).init();
    }

    /**
     * 实现单例模式
     */
    public static BaseApplication getInstance(){
        if(mInstance==null){
            synchronized (BaseApplication.class){
                if(mInstance==null){
                    mInstance=new BaseApplication();
                }
            }
        }
        return mInstance;
    }

    /**
     * The index must be 0 to 3, or this throws ArrayIndexOutOfBoundsException; indexes 2 and 3 set
     * an empty base URL.
     */
    public void setBASE_API(int index){
        BASE_API = BASE_APIS[index];
    }
    public void setIp(String ip){
        BASE_API=ip;
    }
    public String getIp(){
        return BASE_API;
    }


}
