/*
 * Exercises BaseActivity's helpers on bare instances built by Robolectric: the action bar title
 * and its return view, startActivity and startActivityForResult overloads that take a class and a
 * Bundle, and ActivityManager.appExit.
 */
package com.prironor.tms.main.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;
import com.prironor.tms.main.core.common.util.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void actionBarTitleAndReturnClosesScreen() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setActionBarTitle("客户投诉");
        assertEquals("客户投诉", activity.mActionBarTitleTv.getText().toString());
        // The return view is the one from the core library's layout.
        assertEquals(R.id.actionbar_returnTv, activity.mActionBarReturnTv.getId());
        // Tapping return finishes the screen.
        activity.mActionBarReturnTv.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startHelpersPassClassAndExtras() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // Key and value are the same string, so the extra can be read back under that one name.
        bundle.putString("VIP发货", "VIP发货");
        // The helper builds the intent from the class and copies the bundle's extras into it.
        activity.startActivity(MipcaActivityCapture.class, bundle);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), started.getComponent().getClassName());
        assertEquals("VIP发货", started.getStringExtra("VIP发货"));

        // The request code travels with the intent; Robolectric records both.
        activity.startActivityForResult(MipcaActivityCapture.class, bundle, 7);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("VIP发货", forResult.intent.getStringExtra("VIP发货"));
    }

    @Test
    public void appExitFinishesEveryActivity() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Passing only the second activity still finishes the first, so appExit reaches activities
        // other than the one it is given.
        ActivityManager.getInstance().appExit(second);
        assertTrue(first.isFinishing() && second.isFinishing());
    }
}
