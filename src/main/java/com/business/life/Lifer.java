/*
 * Keeps the CPU awake in short bursts. keepAlive holds a partial wake lock for about three seconds
 * on a background thread. scheduleWakeUp sets a repeating RTC_WAKEUP alarm that fires the caller's
 * PendingIntent, and release cancels that alarm. The wake lock and the intent are kept in fields
 * between calls.
 */
package com.business.life;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.PowerManager;

import com.business.util.LogUtil;

public class Lifer {
    PowerManager.WakeLock wakeLock;
    private PendingIntent pendingIntent;
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private long interval = 5 * 60 * 1000;//五分钟

    public void keepAlive(Context context) {//获取wakeLock保持cpu活动,等待3秒后释放
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The lock is created once and reused; a call made while it is held starts no thread.
        if (wakeLock == null || !wakeLock.isHeld()) {
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "OnlineService");
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    LogUtil.log("wakeLock acquire");
                    wakeLock.acquire();
                    synchronized (wakeLock) {
                        try {
                            // Serves as a bounded sleep of up to 3000 ms while the lock is held;
                            // an interrupt only cuts it short before release.
                            wakeLock.wait(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    wakeLock.release();
                    LogUtil.log("wakeLock release");
                }
            }.start();
        }
    }

    public void scheduleWakeUp(Context context, PendingIntent pendingIntent) {//定时唤醒cpu保持
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.pendingIntent = pendingIntent;
        // The first alarm fires one interval from now and then repeats every interval; the stored
        // intent is the one release cancels.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    /**
     * Does nothing unless scheduleWakeUp has stored an intent.
     */
    public void release(Context context) {
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }
}
