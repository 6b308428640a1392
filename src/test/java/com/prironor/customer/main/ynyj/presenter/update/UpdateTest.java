package com.prironor.customer.main.ynyj.presenter.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.DeptInfoAccess;
import com.prironor.customer.main.ynyj.common.views.SideBar;
import com.prironor.customer.main.ynyj.entity.ParamSetting;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.ParamSettingPresenter;
import com.prironor.customer.main.ynyj.service.UpdateService;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.update.SortModelActivity;
import com.prironor.customer.main.ynyj.ui.fragment.MainFragment;
import com.prironor.tms.main.core.BaseApplication;
import com.prironor.tms.main.core.common.pinyin.SortModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app update from the main menu, the background refresh, the sorted branch list, and the version rules. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainMenuActivity> menu;

    /** MainFragment is a singleton: the menu must be gone before the next one opens, as on a phone. */
    @After
    public void closeMenuAndRestoreParams() throws Exception {
        // Null when a test never opened the menu, as in ipTagIsReplacedByTheCurrentAddress.
        if (menu != null) menu.pause().stop().destroy();
        // Resets the three params that versionComparisons changes to the values the other tests
        // expect.
        param("CUSTOMER_APP").addProperty("ParamValue", "1.0.1");
        param("CUSTOMER_APP_URL").addProperty("Active", "1");
        param("DEPT_VERSION").addProperty("ParamValue", "2");
    }

    @Test
    public void updateDialogDownloadsTheApkAndAsksToInstall() throws Exception {
        AppRun.server();
        // The download path needs mounted storage; the next test removes it to take the toast
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainMenuActivity menu = openMenu();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow()).contains("1.网点查询支持拼音首字母\n2.修复预单保存后收货人重复的问题"));
        AppRun.waitFor(() -> AppRun.branchRows() == 15); // DEPT_VERSION 2 differs from the empty table's 1: reloaded
        assertEquals("2", new DeptInfoAccess(app).getVersion());

        // The click swaps the update dialog for a progress dialog, checked on the next line.
        dialog.findViewById(R.id.dialog_update_downloadBtn).performClick();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow()).contains("正在下载..."));
        // The install activity starts only once the download has finished, so its start is polled
        // for.
        AppRun.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent install = shadowOf(menu).getNextStartedActivity();
        File apk = new File(app.getFilesDir(), BaseApplication.APP_NAME + ".apk"); // private: no other app can replace it
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path is the provider authority, the "update" path and the APK file name.
        assertEquals("content://com.prironor.customer.main.ynyj.fileprovider/update/" + apk.getName(), install.getData().toString());
        // Without this flag the installer could not read the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/customer-app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // Both the update dialog and the progress dialog must end dismissed.
        AppRun.waitFor(() -> !dialog.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateWithNoStorageCardToastsAndLeavesNoDialog() throws Exception {
        AppRun.server();
        // With no storage card the click toasts instead of starting a download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        openMenu();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_update_downloadBtn).performClick();
        assertEquals("SD卡被移除", ShadowToast.getTextOfLatestToast());
        // Checked without waiting, so the dismissal happens within the click itself.
        assertTrue(!dialog.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serviceFromMainMenuReloadsTheTableOnItsTimer() throws Exception {
        AppRun.server();
        Department stale = new Department();
        stale.DeptName = "旧网点分公司";
        stale.DeptQryChar = "JIUWANGDIANFENGONGSI";
        new DeptInfoAccess(app).insert(stale, "2"); // same as DEPT_VERSION: the menu's check leaves the table alone
        Intent service;
        MainMenuActivity menu = openMenu();
        // Skips any other services the menu started until UpdateService's intent is reached.
        do {
            service = shadowOf(menu).getNextStartedService();
        } while (!UpdateService.class.getName().equals(service.getComponent().getClassName()));
        // Only create runs; the reload that follows comes from the service itself, so the row
        // count is polled.
        Robolectric.buildService(UpdateService.class, service).create();
        AppRun.waitFor(() -> AppRun.branchRows() == 15);
        List<String> names = new ArrayList<>();
        for (Department d : new DeptInfoAccess(app).queryAll()) names.add(d.DeptName);
        assertTrue(names.contains("曲靖分公司"));
        // The stale row is replaced, not appended: 15 rows remain and the old name is gone.
        assertTrue(!names.contains("旧网点分公司"));
        assertEquals("2", new DeptInfoAccess(app).getVersion());
    }

    @Test
    public void sortModelListFiltersJumpsAndReturnsTheName() throws Exception {
        AppRun.server();
        // Fills the table directly, with no menu, and waits until all 15 rows are in.
        new UpdatePresenter().updateDepartment("2");
        AppRun.waitFor(() -> AppRun.branchRows() == 15);
        Activity screen = Robolectric.buildActivity(SortModelActivity.class).setup().visible().get();
        ListView lv = screen.findViewById(R.id.sortModel_sortLv);
        assertEquals(15, lv.getAdapter().getCount());
        View bar = screen.findViewById(R.id.sortModel_sideBar);
        // Targets the middle of G's band, with the bar's height split evenly over LETTERS; for a
        // letter at index 2 of 20 on a 400 px bar, y = 2.5 * 400 / 20 = 50.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("G") + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // A condition that is already true makes waitFor idle the main looper once, applying the
        // jump.
        AppRun.waitFor(() -> true);
        assertEquals("官渡分理处", ((SortModel) lv.getItemAtPosition(lv.getFirstVisiblePosition())).name);

        ((EditText) screen.findViewById(R.id.sortModel_clearEdtTxt)).setText("qj");
        // Filtering applies at once, and "qj" leaves a single branch.
        assertEquals(1, lv.getAdapter().getCount());
        AppRun.waitFor(() -> true);
        // Clicking the row must set RESULT_OK and put the name in an extra keyed by SortModel's
        // class name.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("曲靖分公司", shadowOf(screen).getResultIntent().getStringExtra(SortModel.class.getName()));
    }

    /** Any difference from the installed version (1.0.0), newer or older, offers the update, if a download address is set. */
    @Test
    public void versionComparisons() throws Exception {
        AppRun.server();
        openMenu();
        // Waits for the first dialog and the table load, so later checks start from a settled
        // state.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppRun.branchRows() == 15);
        param("CUSTOMER_APP").addProperty("ParamValue", "1.0.0");
        // An equal version opens no new dialog.
        assertNull(check());
        param("CUSTOMER_APP").addProperty("ParamValue", "0.9.9");
        // An older server version still offers the update.
        assertTrue(AppRun.texts(check().getWindow()).contains("立即更新"));
        // With the download address inactive, no dialog opens even though the versions differ.
        param("CUSTOMER_APP_URL").addProperty("Active", "0");
        assertNull(check());
        // A new DEPT_VERSION makes the check reload the table and store version 3.
        param("DEPT_VERSION").addProperty("ParamValue", "3");
        check();
        AppRun.waitFor(() -> AppRun.branchRows() == 15 && "3".equals(new DeptInfoAccess(app).getVersion()));
    }

    @Test
    public void ipTagIsReplacedByTheCurrentAddress() {
        // Sets the address that replaces {IP}; an absolute URL is left unchanged, and a list
        // without CUSTOMER_APP_URL gives null.
        BaseApplication.getInstance().setIp("http://127.0.0.1:18080/");
        ParamSettingPresenter presenter = new ParamSettingPresenter();
        assertEquals("http://127.0.0.1:18080/DEMO/CustApp/Files/a.apk",
                presenter.getApkDownloadUrlParamSetting(Arrays.asList(setting("CUSTOMER_APP_URL", "{IP}DEMO/CustApp/Files/a.apk"))).ParamValue);
        assertEquals("http://127.0.0.1:9/a.apk",
                presenter.getApkDownloadUrlParamSetting(Arrays.asList(setting("CUSTOMER_APP_URL", "http://127.0.0.1:9/a.apk"))).ParamValue);
        assertNull(presenter.getApkDownloadUrlParamSetting(Arrays.asList(setting("CUSTOMER_APP", "1.0.1"))));
    }

    private MainMenuActivity openMenu() {
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().visible();
        return menu.get();
    }

    /** Runs the menu's version check once more; the update dialog it opened, or null. */
    private Dialog check() throws Exception {
        // A new dialog is detected by identity against the one that was latest before the check.
        Dialog before = ShadowDialog.getLatestDialog();
        new UpdatePresenter(MainFragment.getInstance()).checkAppVersion();
        // A check that opens nothing gives no event to wait for, so the main looper runs for a
        // fixed second.
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
        Dialog after = ShadowDialog.getLatestDialog();
        return after == before ? null : after;
    }

    private static JsonObject param(String id) throws Exception {
        for (JsonElement p : AppRun.server().data().getAsJsonArray("params")) {
            if (p.getAsJsonObject().get("ParamId").getAsString().equals(id)) return p.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Builds a ParamSetting in memory so the presenter can be tested without the server.
     */
    private static ParamSetting setting(String id, String value) {
        ParamSetting s = new ParamSetting();
        s.ParamId = id;
        s.ParamValue = value;
        return s;
    }
}
