/*
 * Tests Lifer's two ways of keeping the app awake, using Robolectric's shadow PowerManager and
 * AlarmManager. keepAlive must take a wake lock and drop it about three seconds later.
 * scheduleWakeUp must set a repeating RTC_WAKEUP alarm every 300000 ms, which release removes.
 */
package com.business.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.PowerManager;

import com.prironor.customer.main.ynyj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LiferTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keepAliveHoldsAWakeLockAboutThreeSeconds() throws Exception {
        long start = System.currentTimeMillis();
        new Lifer().keepAlive(app);
        // The most recently created wake lock, which keepAlive just made.
        final PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // waitFor idles the main looper between 20 ms polls, so work posted there by keepAlive can
        // run.
        AppRun.waitFor(lock::isHeld);
        AppRun.waitFor(() -> !lock.isHeld());
        long held = System.currentTimeMillis() - start;
        // The window allows for polling delay: a 3000 ms hold seen one poll late reads about 3020
        // ms, which passes; anything under 2900 or from 6000 up fails.
        assertTrue(held + " ms", held >= 2900 && held < 6000);
    }

    @Test
    public void scheduleWakeUpSetsTheRepeatingAlarmAndReleaseCancelsIt() {
        Lifer lifer = new Lifer();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        lifer.scheduleWakeUp(app, PendingIntent.getBroadcast(app, 0, new Intent("wake"), PendingIntent.FLAG_IMMUTABLE));
        // peek leaves the alarm in place, so the later peek shows whether release cancelled it.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 300000 ms is five minutes.
        assertEquals(300000, alarm.getIntervalMs());
        lifer.release(app);
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
