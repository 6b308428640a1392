/*
 * Runs a timer that, one second after the service is created and then every hour, reads the stored
 * version through DeptInfoAccess and passes it to UpdatePresenter.updateDepartment. The timer is
 * created in onCreate and cancelled in onDestroy, so the hourly work runs only while the service
 * exists. onBind returns null, so the service can only be started, not bound.
 */
package com.prironor.customer.main.ynyj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.prironor.customer.main.ynyj.common.cache.DeptInfoAccess;
import com.prironor.customer.main.ynyj.presenter.update.UpdatePresenter;
import com.prironor.tms.main.core.common.util.X;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateService extends Service {

    private final String TAG = UpdateService.class.getName();

    /**
     * 1000 * 60 * 60 = 3,600,000 ms, used as the repeat period after the first 1000 ms delay.
     */
    private final static int TIME = 1000 * 60 * 60; // 每一个小时更新一次

    private Timer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // java.util.Timer runs the task on its own background thread, not the main thread. A fresh
        // presenter and DeptInfoAccess are built on every run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "---onCreate");
                UpdatePresenter presenter = new UpdatePresenter();
                DeptInfoAccess deptInfoAccess = new DeptInfoAccess(X.app());
                String version = deptInfoAccess.getVersion();
                presenter.updateDepartment(version);
            }
        }, 1000, TIME);
    }

    @Override
    public void onDestroy() {
        // Stops all future runs; without it the timer thread would keep firing after the service
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
