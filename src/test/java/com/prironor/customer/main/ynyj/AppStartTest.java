package com.prironor.customer.main.ynyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (the README's start command runs this): the manifest's launcher screen, then the main
 * menu with the banner from the server stand-in and the home grid. Prints what each screen shows and writes
 * a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensMainMenuWithBannerAndTiles() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is known only at run time, hence the unchecked cast from forName.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        show(splash, "1-splash");

        final MainMenuActivity menu = AppRun.follow(splash, MainMenuActivity.class);
        // The banner comes from the network on another thread, so the main looper is polled until
        // its text appears.
        AppRun.waitFor(() -> AppRun.texts(menu).contains("VIP发货请选VIP发货"));
        RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.main_recyclerView);
        // The adapter count includes tiles that are not laid out on screen.
        assertEquals(8, tiles.getAdapter().getItemCount());
        String shown = show(menu, "2-main-menu");
        for (String tile : new String[]{"订单管理", "我的运单", "网点查询", "绑定手机", "地址维护", "优惠活动", "关于星途", "加盟星途"}) {
            assertTrue(tile, shown.contains(tile));
        }
    }

    private static String show(Activity activity, String name) throws Exception {
        String texts = AppRun.texts(activity);
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n" + texts);
        AppRun.shot(activity, name);
        // The latest dialog may already have been dismissed, so it is printed only while it is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog ===\n" + AppRun.texts(dialog.getWindow()));
        }
        return texts;
    }
}
