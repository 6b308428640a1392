/*
 * Checks that TFPush reports failures through its Callback by swapping its private iMqtt field via
 * reflection. First the field is set to null, so a send fails with "service not bound". Then it is
 * set to a proxy whose every method throws RemoteException, so a login fails with "service died".
 * The finally block restores the saved service, after which reLogin must succeed and raise the
 * "login success!" count to 2.
 */
package com.business.api;

import static org.junit.Assert.assertEquals;

import android.os.RemoteException;

import com.basic.api.MqttInterface;
import com.business.model.ClientType;
import com.prironor.customer.main.ynyj.AppRun;

import org.fusesource.mqtt.client.Callback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/** TFPush's failures reach the caller: a send before the service is bound, and a login whose service calls fail. */
@RunWith(RobolectricTestRunner.class)
public class TFPushTest {

    @Test
    public void sendBeforeBindingAndLoginOnAFailingServiceReportFailure_reLoginStillRuns() throws Exception {
        PushTest.waitLog("TFPush", "login success!", 1); // the app's own login at start is done
        TFPush push = TFPush.getInstance();
        // The field is private, so reflection both reads it (kept in service) and replaces it.
        Field bound = TFPush.class.getDeclaredField("iMqtt");
        bound.setAccessible(true);
        Object service = bound.get(push);
        AtomicReference<Throwable> failed = new AtomicReference<>();
        try {
            bound.set(push, null);
            push.sendPersonalMessage("helloworld", "123456", failures(failed));
            // Read without waiting, so the failure must reach the callback before
            // sendPersonalMessage returns.
            assertEquals("service not bound", failed.get().getMessage());

            // Every call on this proxy, whatever the method, throws the same RemoteException.
            bound.set(push, Proxy.newProxyInstance(MqttInterface.class.getClassLoader(), new Class<?>[]{MqttInterface.class},
                    (proxy, method, args) -> {
                        throw new RemoteException("service died");
                    }));
            push.kickOut();
            // Cleared so the wait below sees only the login's failure, not the earlier one.
            failed.set(null);
            push.login("20", "20", ClientType.SNKJ, failures(failed));
            // The login failure arrives later, so waitFor runs the main looper for up to 15 s
            // until the callback records it.
            AppRun.waitFor(() -> failed.get() != null);
            assertEquals("service died", failed.get().getMessage());
        } finally {
            // Runs even when an assertion fails, so the real service is back before reLogin.
            bound.set(push, service);
        }
        push.reLogin(); // the failed login is over: a new one runs
        PushTest.waitLog("TFPush", "login success!", 2);
    }

    /**
     * A callback that ignores success and keeps the latest failure.
     */
    private static Callback failures(AtomicReference<Throwable> failed) {
        return new Callback() {
            public void onSuccess(Object value) {
            }

            public void onFailure(Throwable value) {
                failed.set(value);
            }
        };
    }
}
