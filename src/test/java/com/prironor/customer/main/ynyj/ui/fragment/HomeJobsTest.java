/*
 * Drives a live MainMenuActivity under Robolectric, with AppRun's server answering its requests,
 * through three home-screen jobs: looking up a waybill typed or scanned, VIP shipping, and the COD
 * payout tab. setUp builds a fresh visible menu for each test. Tests then set login and VIP flags
 * in the SharedPreferenceCache singleton through cache() before clicking, because the screens
 * decide where to go from those flags. follow() waits for the screen the menu launches once the
 * server has answered and opens it. show() encodes a number as a QR code and pushes it into the
 * scanner as one camera frame.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindVIPActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.PreOrderInputActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail.WaybillDetailActivity;
import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The home screen's jobs: waybill lookup (typed and scanned), VIP shipping, and the COD notices tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Each test's menu: `home` drives the lifecycle and `menu` is the activity it built.
     */
    private ActivityController<MainMenuActivity> home;
    private MainMenuActivity menu;

    @Before
    public void home() throws Exception {
        // Set up before the menu exists, because every wait in these tests depends on the server's
        // answers.
        AppRun.server();
        // setup() runs create, start and resume, and visible() attaches the window, so views can
        // be found and clicked.
        home = Robolectric.buildActivity(MainMenuActivity.class).setup().visible();
        menu = home.get();
    }

    /** The home screen's fragments are kept as single instances: end the screen so the next one can hold them. */
    @After
    public void close() {
        home.pause().stop().destroy();
    }

    @Test
    public void typedNumberOpensItsDetailAndAnUnknownOneShowsTheAnswer() throws Exception {
        // Typed in lower case; the detail screen is expected to show the number in upper case.
        search("xt250305002");
        WaybillDetailActivity detail = follow(WaybillDetailActivity.class);
        // The detail fills in after its own request, so wait for a late line before reading the
        // whole screen.
        AppRun.waitFor(() -> AppRun.texts(detail).contains("经大板桥分公司中转"));
        String shown = AppRun.texts(detail);
        // The full screen text is the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(shown, shown.contains("XT250305002\n官渡分理处-->成都分公司") && shown.contains("回单\n不带回单\n送货\n不送货"));

        search("XT999");
        // An unknown number gives only a toast.
        AppRun.waitFor(() -> "未查询到有效运单".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may follow the toast.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void scannedNumberFillsTheSearchBox() throws Exception {
        menu.findViewById(R.id.main_scanIv).performClick();
        // Granted after the click but before follow opens the scanner, so the scanner has the
        // camera when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MipcaActivityCapture scan = follow(MipcaActivityCapture.class);
        show(scan, "XT250301001");
        // A decoded frame finishes the scanner on its own.
        assertTrue(scan.isFinishing());
        // Robolectric does not carry a result back by itself, so the scanner's result code and
        // intent are handed to the menu here.
        shadowOf(menu).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("XT250301001", ((EditText) menu.findViewById(R.id.main_orderNoEdtTxt)).getText().toString());
    }

    @Test
    public void vipShippingAsksForLoginThenBindingThenFillsTheContract() throws Exception {
        // Logged out: VIP shipping must send the user to login first.
        cache("0", "", "0");
        menu.findViewById(R.id.main_vipPreOrderRdoBtn).performClick();
        follow(LoginActivity.class);
        // Logged in but not bound to a VIP account: the same button now leads to binding.
        cache("1", "", "0");
        menu.findViewById(R.id.main_vipPreOrderRdoBtn).performClick();
        BindVIPActivity bind = follow(BindVIPActivity.class);
        AppRun.type(bind, R.id.bindVIP_vipAccountET, "VIP2024001");
        AppRun.type(bind, R.id.bindVIP_vipPasswordET, "vip001");
        AppRun.click(bind, R.id.bindVIP_commitBtn);
        // The bind screen finishes only after the server accepts the account.
        AppRun.waitFor(bind::isFinishing);
        // The system's part: the menu's launch mode decides whether the existing menu gets the intent.
        Intent back = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), back.getComponent().getClassName());
        // For singleTask the existing menu gets the intent through newIntent; otherwise a second
        // menu is built from it.
        MainMenuActivity again = menu.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                ? home.newIntent(back).get() : Robolectric.buildActivity(MainMenuActivity.class, back).setup().visible().get();
        AppRun.waitFor(() -> true);
        assertTrue(AppRun.texts(again).contains("下单\nVIP发货\n我要投诉"));
        // The user tab is expected to show the VIP number that was just bound.
        again.findViewById(R.id.mainMenu_userRdoBtn).performClick();
        AppRun.waitFor(() -> AppRun.texts(again).contains("VIP2024001"));
        again.findViewById(R.id.mainMenu_mainRdoBtn).performClick();
        AppRun.waitFor(() -> true);
        // Now logged in and bound, so the same button opens the order form instead of login or
        // binding.
        again.findViewById(R.id.main_vipPreOrderRdoBtn).performClick();
        PreOrderInputActivity form = follow(PreOrderInputActivity.class);
        // The form fills in the contract after a request, so wait for its data first.
        AppRun.waitFor(() -> AppRun.texts(form).contains("昆明云花商贸有限公司"));
        EditText shipper = (EditText) form.findViewById(R.id.preOrderInput_shipperEdtTxt);
        // The shipper comes from the contract and cannot be edited.
        assertFalse(shipper.isEnabled());
        String shown = AppRun.texts(form);
        assertTrue(shown, shown.contains("VIP2024001") && shown.contains("13888001234") && shown.contains("关上北路18号"));
    }

    @Test
    public void codTabListsPayoutsAndDialsTheHotline() throws Exception {
        // Logged in with a VIP number that has no payouts: the tab shows only a toast.
        cache("1", "VIP2024002", "1");
        menu.findViewById(R.id.mainMenu_reportRdoBtn).performClick();
        AppRun.waitFor(() -> "暂无代收款发放信息".equals(ShadowToast.getTextOfLatestToast()));
        // Switch to the account that has payouts.
        cache("1", "VIP2024001", "1");
        menu.findViewById(R.id.mainMenu_mainRdoBtn).performClick();
        // Leave the tab until its list is gone, so that opening it again builds a new view for the
        // new account.
        AppRun.waitFor(() -> menu.findViewById(R.id.message_recyclerView) == null);
        menu.findViewById(R.id.mainMenu_reportRdoBtn).performClick();
        AppRun.waitFor(() -> AppRun.texts(menu).contains("XT250301001"));
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.message_recyclerView);
        // That account has two payouts.
        assertEquals(2, list.getAdapter().getItemCount());
        home.pause().resume(); // back from another screen: the list stays
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppRun.texts(menu);
        // The first row is expected above the other, and shows the 3000.00 collected less the
        // 30.00 fee, which is 2970.00 remitted.
        assertTrue(shown, shown.indexOf("XT250305002\n汇款金额：\n￥2970.00元（代收3000.00元,扣除手续费30.00元）\n收款银行：\n中国农业银行昆明官渡支行\n账号尾号：\n2345")
                < shown.indexOf("XT250301001"));
        // Tapping the remark in the first row should start a phone call.
        list.getChildAt(0).findViewById(R.id.item_message_remarkTv).performClick();
        Intent call = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:087155500000", call.getDataString());

        MessageFragment recreated = new MessageFragment(); // as the system recreates it
        // commitNow swaps in the new fragment at once, so it has to load the list for itself.
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.mainMenu_contentFlt, recreated).commitNow();
        AppRun.waitFor(() -> AppRun.texts(recreated.getActivity()).contains("XT250301001"));
    }

    /**
     * Types a number into the search box and presses search, as a user would.
     */
    private void search(String number) {
        ((EditText) menu.findViewById(R.id.main_orderNoEdtTxt)).setText(number);
        menu.findViewById(R.id.main_searchIv).performClick();
    }

    /**
     * Writes the flags the screens read. CustId follows login: login "1" stores C0001, and any
     * other value stores an empty id.
     */
    private static void cache(String login, String vipNo, String bindVip) {
        SharedPreferenceCache.getInstance().putPres("IsLogin", login);
        SharedPreferenceCache.getInstance().putPres("CustId", "1".equals(login) ? "C0001" : "");
        SharedPreferenceCache.getInstance().putPres("VipNo", vipNo);
        SharedPreferenceCache.getInstance().putPres("IsBindVip", bindVip);
    }

    /** The camera shows the number as a QR code to the opened scanner: one 640x480 NV21 frame (ShadowCamera's size). */
    public static void show(MipcaActivityCapture scan, String text) throws Exception {
        // Robolectric's fake holder does not announce the surface, so the scanner's callbacks are
        // told here. The list is copied first so the loop is not upset if a callback changes the
        // holder's list.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.capture_previewSv)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        // The code is 480x480 so that it fills the frame's full height.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
        // The NV21 size is 640*480*3/2 = 460800 bytes: a 307200-byte luma plane followed by 153600
        // bytes of chroma.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Only luma is written. Byte i is pixel (i % 640, i / 640), so i = 641 is (1, 1). Columns
        // below 480 take the code's module, 0 where it is dark and 255 where it is light, and
        // columns 480 to 639 are white.
        for (int i = 0; i < 640 * 480; i++) frame[i] = (byte) (i % 640 < 480 && code.get(i % 640, i / 640) ? 0 : 255);
        // The frame goes straight to the scanner's preview callback, with no camera object.
        scan.onPreviewFrame(frame, null);
    }

    /** Waits for the screen the home screen starts on the server's answer, and opens it. */
    private <T extends Activity> T follow(Class<T> type) throws Exception {
        // peek leaves the intent queued, so AppRun.follow can still read it.
        AppRun.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return AppRun.follow(menu, type);
    }
}
