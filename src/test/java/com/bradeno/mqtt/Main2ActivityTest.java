/*
 * Drives Main2Activity's push flow end to end. It waits for the app's own start-up login, logs
 * out, and subscribes a second broker client to a common topic. It then starts the activity and
 * checks that its login happens only after the main looper advances one second. A button click
 * publishes "helloworld", which the other client receives, and destroying the activity logs out
 * again. Log counts accumulate over the whole test, so each expected count includes earlier lines.
 */
package com.bradeno.mqtt;

import static com.business.api.PushTest.waitLog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.business.api.PushTest;
import com.prironor.customer.main.ynyj.tfpush.TFPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.fusesource.mqtt.client.BlockingConnection;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void logsInAfterASecondAndSendsOnItsButton() throws Exception {
        waitLog("TFPush", "login success!", 1); // the app's own login at start
        // Logging out first makes the activity's own login the only new one, and it brings the
        // "disconnected" count to 1.
        TFPushManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        waitLog("TFPush", "receiver|system: disconnected", 1);
        BlockingConnection other = PushTest.client(null);
        // The subscription must exist before the click so that the published message is queued for
        // receive below.
        other.subscribe(new Topic[]{new Topic("100011010000", QoS.AT_LEAST_ONCE)});

        CrashReport.setServerUrl("http://127.0.0.1:9/"); // Bugly reports go nowhere
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        // Right after setup no login has finished, so the activity's login is still waiting on the
        // main looper.
        assertEquals(0, PushTest.count("TFPush", "---onSuccess---"));
        // Advances the paused main looper's clock by one second, which runs the delayed login that
        // setup posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitLog("TFPush", "---onSuccess---", 1);
        // Two logins: the app's at start plus the activity's.
        assertEquals(2, PushTest.count("TFPush", "login success!"));

        controller.get().findViewById(R.id.button4).performClick();
        // receive waits up to 5 s. sent() fails on a null message, acks it and decodes the
        // payload.
        assertEquals("helloworld", PushTest.sent(other.receive(5, TimeUnit.SECONDS)).getBody().toStringUtf8());
        waitLog("TFPush", "send success", 1);

        controller.pause().stop().destroy(); // logs out
        // Two disconnects: the logout above plus the one triggered by destroy.
        waitLog("TFPush", "receiver|system: disconnected", 2);
        other.disconnect();
    }
}
