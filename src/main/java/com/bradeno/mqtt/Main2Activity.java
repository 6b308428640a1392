/*
 * Sets up the TFPush client and crash reporting when the activity is created, then logs in to the
 * push server one second later. The outcome of that login is reported to the crash reporter. A
 * click handler sends a personal message through the same singleton. onDestroy cancels a login
 * that has not started yet and logs out.
 */
package com.bradeno.mqtt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.business.api.TFPush;
import com.business.model.ClientType;
import com.business.model.SubscriberPolicy;
import com.business.model.SubscriberType;
import com.business.util.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.UUID;

import org.fusesource.mqtt.client.Callback;

public class Main2Activity extends Activity {

    private Runnable mDelayedLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        // Runs before the delayed login, so the singleton already has the application context when
        // login configures and uses it.
        TFPush.getInstance().init(getApplicationContext());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        final View view = findViewById(R.id.button4);
        // Kept in a field so onDestroy can remove this same instance from the view it was posted
        // on.
        mDelayedLogin = new Runnable() {
            @Override
            public void run() {
                login(view);
            }
        };
        // Runs on the main thread about 1000 ms later, passing button4 as if it had been clicked.
        view.postDelayed(mDelayedLogin,1000l);

    }


    public void login(View view) {
        SubscriberPolicy s = new SubscriberPolicy(SubscriberType.PERSONAL, ClientType.LJ);
        // Topics and host are set on the singleton before login is called. The host comes from the
        // push.host system property if it is set, with port 8993.
        TFPush.getInstance().setSubscribeTopics(s);
        TFPush.getInstance().setHost(System.getProperty("push.host", "push.test.example"), 8993);
        // The client id is a new random UUID with its hyphens removed (32 hex characters), so each
        // call logs in as a different client.
        TFPush.getInstance().login(UUID.randomUUID().toString().replaceAll("-", ""), "12", "132", ClientType.LJ_OWNER, new Callback() {
            @Override
            public void onSuccess(Object value) {
                LogUtil.log("---onSuccess---");
                CrashReport.setUserSceneTag(getApplicationContext(),51072);
                // A success is also posted as a caught exception, so it shows up in the crash
                // reports next to failures.
                CrashReport.postCatchedException( new Throwable("----old mqtt--login success----"));
            }

            @Override
            public void onFailure(Throwable value) {
                LogUtil.log("---onfailure---");
                CrashReport.setUserSceneTag(getApplicationContext(), 51073);
                CrashReport.postCatchedException(value);
            }
        });
    }

    public void send(View view) {
        TFPush.getInstance().sendPersonalMessage("helloworld", "123456", new Callback() {
            @Override
            public void onSuccess(Object value) {
                LogUtil.log("send success");
            }

            @Override
            public void onFailure(Throwable value) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login still waiting its second does not start after this.
        findViewById(R.id.button4).removeCallbacks(mDelayedLogin);
        TFPush.getInstance().logout();
    }
}
