/*
 * After base setup, initializes the Baidu Map SDK and the push manager, then logs push in with the
 * push.host system property or a default host.
 */
package com.prironor.customer.main.ynyj;

import com.baidu.mapapi.SDKInitializer;
import com.prironor.customer.main.ynyj.tfpush.TFPushManager;
import com.prironor.tms.main.core.BaseApplication;

public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //百度地图SDK初始化
        SDKInitializer.initialize(getApplicationContext());
        //推送初始化
        TFPushManager.getInstance(this).init();
        //推送登录，服务号为 20
        TFPushManager.getInstance(this).login("20", System.getProperty("push.host", "push-test.example"));
    }

}
