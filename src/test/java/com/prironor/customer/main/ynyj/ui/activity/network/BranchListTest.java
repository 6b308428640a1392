/*
 * Tests the branch list screen built over the local DeptInfoAccess table: three tabs in a
 * ViewPager, expanding rows, call and map links, and pick mode returning a name to the order form.
 * It also covers refresh replacing the table, the map's markers, the server-driven chip picker,
 * and search with side-bar jumps. The table is filled either by the home menu's version check or
 * by loadTable(). The helpers read the lists through adapter data rather than views. The tab
 * fragments come from static getInstance() accessors, so each test keeps its controllers in list
 * and home for closeScreens to destroy.
 */
package com.prironor.customer.main.ynyj.ui.activity.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.DeptInfoAccess;
import com.prironor.customer.main.ynyj.common.views.SideBar;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.update.UpdatePresenter;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.PreOrderInputActivity;
import com.prironor.customer.main.ynyj.ui.fragment.CityListFragment;
import com.prironor.customer.main.ynyj.ui.fragment.DeptInListFragment;
import com.prironor.customer.main.ynyj.ui.fragment.DeptOutListFragment;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.tms.main.core.common.pinyin.PinYin;
import com.prironor.tms.main.core.common.pinyin.SortModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The branch list (three tabs over the local branch table), its refresh, the branch map and the server's branch chips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BranchListTest {
    /**
     * The test application, used for the location service, permissions and every DeptInfoAccess.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DeptListActivity> list;
    private ActivityController<MainMenuActivity> home;

    /** The pager's fragments and MainFragment are singletons: a screen must be gone before the next one opens, as on a phone. */
    @After
    public void closeScreens() {
        // The list goes down before home, each through pause, stop and destroy.
        if (list != null) list.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void browseFromHomeMenu() throws Exception {
        AppRun.server();
        home = Robolectric.buildActivity(MainMenuActivity.class).setup().visible();
        MainMenuActivity menu = home.get();
        // Waits until the table holds 15 rows before any tile is used.
        AppRun.waitFor(() -> AppRun.branchRows() == 15); // the menu's version check loads the table (DEPT_VERSION 2)
        RecyclerView tiles = menu.findViewById(R.id.main_recyclerView);
        // Tile 2 must be 网点查询; checking its label before clicking catches a reordered menu.
        assertEquals("网点查询", ((TextView) tiles.getChildAt(2).findViewById(R.id.item_menu_menuNameTv)).getText());
        tiles.getChildAt(2).performClick();
        // open() builds the list from the Intent the tile started, so the list gets the same
        // extras the tile sends.
        DeptListActivity screen = open(menu);
        // Opened from home, the list starts on the deptIn tab.
        assertTrue(((RadioButton) screen.findViewById(R.id.deptList_deptInRdoBtn)).isChecked());

        View row = row(DeptInListFragment.getInstance(), R.id.deptInList_sortLv, "大理分公司");
        View details = row.findViewById(R.id.item_dept_list_deptLayout);
        // Details start collapsed, and tapping the name expands them.
        assertEquals(View.GONE, details.getVisibility());
        row.findViewById(R.id.item_dept_list_nameTv).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        RecyclerView rows = DeptInListFragment.getInstance().getView().findViewById(R.id.deptInList_sortLv);
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(row);
        int at = holder.getAdapterPosition();
        // Binding this holder to the next position and back shows that expansion follows the row,
        // not the view. The name is tapped again before its phone and address are used.
        rows.getAdapter().bindViewHolder(holder, at + 1); // recycled for the next row: collapsed
        assertEquals(View.GONE, details.getVisibility());
        rows.getAdapter().bindViewHolder(holder, at);
        row.findViewById(R.id.item_dept_list_nameTv).performClick();
        row.findViewById(R.id.item_dept_list_mobileTv).performClick();
        // The phone line starts ACTION_CALL with the branch's number.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0872-2168806", dial.getDataString());
        row.findViewById(R.id.item_dept_list_addressTv).performClick();
        // The address line starts a screen that carries the Department under its class name.
        Department shown = (Department) shadowOf(screen).getNextStartedActivity().getSerializableExtra(Department.class.getName());
        assertEquals("大理市下关镇建设路20号", shown.ManagePicAddr);

        screen.findViewById(R.id.deptList_deptOutRdoBtn).performClick();
        AppRun.waitFor(() -> true);
        // The out tab is page 2 of the pager.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.deptList_viewPager)).getCurrentItem());
        // names() compares SortModel.name values in adapter order.
        assertEquals(Arrays.asList("成都分公司", "广州分公司", "贵阳分公司"), names(DeptOutListFragment.getInstance(), R.id.deptOutList_sortLv));
        AppRun.shot(screen, "branch-list-out");

        // Captures the three fragment instances before destroying the list. Afterwards
        // getInstance() must hand out none of them.
        List<Fragment> pages = Arrays.asList(CityListFragment.getInstance(), DeptInListFragment.getInstance(), DeptOutListFragment.getInstance());
        list.pause().stop().destroy();
        // Set to null so @After does not destroy it a second time.
        list = null;
        assertFalse(pages.contains(CityListFragment.getInstance()) || pages.contains(DeptInListFragment.getInstance())
                || pages.contains(DeptOutListFragment.getInstance())); // the closed screen's pages are let go
    }

    @Test
    public void pickModeReturnsTheNameToTheForm() throws Exception {
        // loadTable() fills the table without opening the home menu.
        loadTable();
        PreOrderInputActivity form = Robolectric.buildActivity(PreOrderInputActivity.class).setup().visible().get();
        form.findViewById(R.id.preOrderInput_billDeptBtn).performClick();
        // peek leaves the request queued, so open() can still take it, and this Intent is kept for
        // receiveResult.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        DeptListActivity screen = open(form);
        screen.findViewById(R.id.deptList_cityRdoBtn).performClick();
        AppRun.waitFor(() -> true);
        // In pick mode, tapping a name finishes the list with a result.
        row(CityListFragment.getInstance(), R.id.cityList_sortLv, "官渡分理处").findViewById(R.id.item_dept_list_nameTv).performClick();
        assertTrue(screen.isFinishing());
        // The list's result code and Intent are handed back to the form by hand, because each
        // screen here is built separately.
        shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("官渡分理处", ((TextView) form.findViewById(R.id.preOrderInput_billDeptNameAutoTv)).getText().toString());
    }

    @Test
    public void refreshRewritesTheTable() throws Exception {
        AppRun.server();
        // A branch the server does not have, stored under "1" before the refresh.
        Department stale = new Department();
        stale.DeptName = "旧网点分公司";
        stale.DeptType = "分公司";
        stale.Province = "云南省";
        stale.DeptQryChar = "JIUWANGDIANFENGONGSI";
        new DeptInfoAccess(app).insert(stale, "1");
        PreOrderInputActivity form = Robolectric.buildActivity(PreOrderInputActivity.class).setup().visible().get();
        // The form's disc-dept button opens the list, which holds the refresh control.
        form.findViewById(R.id.preOrderInput_discDeptBtn).performClick();
        DeptListActivity screen = open(form);
        screen.findViewById(R.id.deptList_refreshTv).performClick();
        // Refresh shows a 正在更新... dialog while it runs.
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow()).contains("正在更新..."));
        // Waits for both the 15 rows and the dialog closing, so the reads below do not run during
        // the rewrite.
        AppRun.waitFor(() -> AppRun.branchRows() == 15 && !ShadowDialog.getLatestDialog().isShowing());
        List<String> stored = new ArrayList<>();
        for (Department d : new DeptInfoAccess(app).queryAll()) {
            // Every stored row carries the pinyin of its name in DeptQryChar.
            assertEquals(PinYin.toPinYin(d.DeptName), d.DeptQryChar);
            stored.add(d.DeptName);
        }
        // The stale row is gone, so refresh replaces the table rather than adding to it. 昆明中心仓库 is
        // not stored either.
        assertFalse(stored.contains("旧网点分公司"));
        assertFalse(stored.contains("昆明中心仓库"));
        assertEquals("1", new DeptInfoAccess(app).getVersion()); // tagged with the version stored when it began

        // Closes the list before reopening it, because its tab fragments are singletons.
        list.pause().stop().destroy();
        form.findViewById(R.id.preOrderInput_discDeptBtn).performClick();
        open(form);
        // After the refresh, the in tab lists exactly these three branches.
        assertEquals(Arrays.asList("大理分公司", "曲靖分公司", "玉溪分公司"), names(DeptInListFragment.getInstance(), R.id.deptInList_sortLv));
    }

    @Test
    public void mapFromAnAddressShowsBranchMyPlaceAndNearby() throws Exception {
        loadTable();
        // The permission, an enabled GPS provider and a last known fix are set before any screen
        // opens, so the map has a position for 我的位置.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.04);
        here.setLongitude(102.71);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // openFromHome() sets list, and the map's Intent is taken from that screen.
        openFromHome();
        View row = row(DeptInListFragment.getInstance(), R.id.deptInList_sortLv, "曲靖分公司");
        row.findViewById(R.id.item_dept_list_nameTv).performClick();
        row.findViewById(R.id.item_dept_list_addressTv).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // The map is built from the Intent that the address tap started.
        DeptMapActivity map = Robolectric.buildActivity(DeptMapActivity.class, intent).setup().visible().get();
        assertEquals("曲靖分公司\n电话：0874-3168804\n地址：曲靖市麒麟区南宁北路100号",
                ((TextView) map.findViewById(R.id.deptMap_infoTv)).getText().toString());
        Object baiduMap = ((MapView) map.findViewById(R.id.deptMap_mapView)).getMap();
        // Reads the map object's private mMarkers by reflection. It is the same list object, so
        // the wait below sees markers as they are added.
        List<?> markers = (List<?>) field(baiduMap, "mMarkers");
        AppRun.waitFor(() -> markers.size() == 1 + 1 + 16); // the branch, my place, every branch the server has
        List<Object> titles = new ArrayList<>();
        for (Object m : markers) titles.add(field(m, "title"));
        // The tapped branch's marker is the first added.
        assertEquals("曲靖分公司", titles.get(0));
        assertTrue(titles.contains("我的位置"));
        assertTrue(titles.contains("广州分公司"));
        LatLng centre = (LatLng) field(baiduMap, "mCenter");
        // The map centre's latitude must equal 25.4965 to within 1e-9.
        assertEquals(25.4965, centre.latitude, 1e-9);
        AppRun.shot(map, "branch-map");
    }

    @Test
    public void choiseNetworkReturnsTheTappedChip() throws Exception {
        AppRun.server();
        ActivityController<ChoiseNetworkActivity> c = Robolectric.buildActivity(ChoiseNetworkActivity.class).setup().visible();
        ViewGroup chips = c.get().findViewById(R.id.choiseNetwork_fLayout);
        // Waits for 16 chips, one per branch the server returns.
        AppRun.waitFor(() -> chips.getChildCount() == 16);
        TextView chip = null;
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Keeps the last chip whose text matches. If none matches, chip stays null and the
            // click below throws.
            if (((TextView) chips.getChildAt(i)).getText().toString().equals("玉溪分公司")) chip = (TextView) chips.getChildAt(i);
        }
        chip.performClick();
        // Tapping a chip finishes with RESULT_OK and the chip's name under ChoiseNetworkActivity's
        // class name.
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertEquals("玉溪分公司", shadowOf(c.get()).getResultIntent().getStringExtra(ChoiseNetworkActivity.class.getName()));
    }

    /** Which branches each tab keeps, the search by name or pinyin letters, and the side bar's jump. */
    @Test
    public void tabsSearchAndSideBar() throws Exception {
        loadTable();
        // Four more in-province branches stored under "2". With the loaded rows they give the side
        // bar letters that have branches (A, Z) and letters that have none (E).
        for (String name : new String[]{"安宁分公司", "保山分公司", "楚雄分公司", "昭通分公司"}) {
            Department d = new Department();
            d.DeptName = name;
            d.DeptType = "分公司";
            d.Province = "云南省";
            d.DeptQryChar = PinYin.toPinYin(name);
            new DeptInfoAccess(app).insert(d, "2");
        }
        openFromHome();
        // Each tab's list is in pinyin order. On the in tab, the loaded and inserted rows are
        // interleaved alphabetically.
        assertEquals(Arrays.asList("呈贡分理处", "官渡分理处", "盘龙分理处", "西山分理处"), names(CityListFragment.getInstance(), R.id.cityList_sortLv));
        // deptInList_cityRv is a second list on the in tab, separate from deptInList_sortLv.
        assertEquals(Arrays.asList("北市区分公司", "大板桥分公司", "黄土坡分公司"), names(DeptInListFragment.getInstance(), R.id.deptInList_cityRv));
        List<String> in = Arrays.asList("安宁分公司", "保山分公司", "楚雄分公司", "大理分公司", "曲靖分公司", "玉溪分公司", "昭通分公司");
        assertEquals(in, names(DeptInListFragment.getInstance(), R.id.deptInList_sortLv));
        assertEquals(Arrays.asList("成都分公司", "广州分公司", "贵阳分公司"), names(DeptOutListFragment.getInstance(), R.id.deptOutList_sortLv));

        EditText search = DeptInListFragment.getInstance().getView().findViewById(R.id.deptInList_clearEdtTxt);
        // Search matches pinyin initials ("qj") and also characters of the name ("玉"). Clearing
        // the field brings back the full list.
        search.setText("qj");
        assertEquals(Arrays.asList("曲靖分公司"), names(DeptInListFragment.getInstance(), R.id.deptInList_sortLv));
        search.setText("玉");
        assertEquals(Arrays.asList("玉溪分公司"), names(DeptInListFragment.getInstance(), R.id.deptInList_sortLv));
        search.setText("");
        assertEquals(in, names(DeptInListFragment.getInstance(), R.id.deptInList_sortLv));
        EditText outSearch = DeptOutListFragment.getInstance().getView().findViewById(R.id.deptOutList_clearEdtTxt);
        // The out tab filters through its own search field, and upper-case initials match too.
        outSearch.setText("GZ");
        assertEquals(Arrays.asList("广州分公司"), names(DeptOutListFragment.getInstance(), R.id.deptOutList_sortLv));

        RecyclerView rv = DeptInListFragment.getInstance().getView().findViewById(R.id.deptInList_sortLv);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        View bar = DeptInListFragment.getInstance().getView().findViewById(R.id.deptInList_sideBar);
        // Before the touch, position 6, the last of the seven rows, is off screen.
        assertTrue(lm.findLastVisibleItemPosition() < 6);
        // Touching Z scrolls until row 6 is the last one visible and shows "Z" in the dialog text
        // view.
        touch(bar, "Z");
        assertEquals(6, lm.findLastVisibleItemPosition());
        assertEquals("Z", ((TextView) DeptInListFragment.getInstance().getView().findViewById(R.id.deptInList_dialogTv)).getText());
        int first = lm.findFirstVisibleItemPosition();
        touch(bar, "E"); // no branch under E: the list stays
        assertEquals(first, lm.findFirstVisibleItemPosition());
        touch(bar, "A");
        assertEquals(0, lm.findFirstVisibleItemPosition());
    }

    private static void touch(View bar, String letter) throws Exception {
        // Aims at the middle of the letter's band. With L letters over a height H, letter i spans
        // i*H/L to (i+1)*H/L, so (i+0.5)*H/L is its centre. For example, index 0 on a 260 px bar
        // with 26 letters gives 5.0. A letter not in LETTERS gives index -1 and a y above the bar.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f)
                * bar.getHeight() / SideBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Gives pending main-thread work one turn between the down and up events.
        AppRun.waitFor(() -> true);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    /** Fills the branch table the way UpdateService does. */
    private void loadTable() throws Exception {
        AppRun.server();
        // Asks the presenter for version "2" and waits until 15 rows are stored.
        new UpdatePresenter().updateDepartment("2");
        AppRun.waitFor(() -> AppRun.branchRows() == 15);
    }

    /** Opens the list with the extras the home menu's 网点查询 passes. */
    private void openFromHome() {
        Intent intent = new Intent(app, DeptListActivity.class).putExtra(SortModel.class.getName(), 2);
        // Stored in list so that closeScreens destroys it.
        list = Robolectric.buildActivity(DeptListActivity.class, intent).setup().visible();
    }

    private DeptListActivity open(Activity from) {
        Intent intent;
        // Takes the started Intents in turn until one targets DeptListActivity. Any others started
        // first are dropped, and the assert fails if the queue runs out.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("did not start the list", intent);
        } while (!DeptListActivity.class.getName().equals(intent.getComponent().getClassName()));
        list = Robolectric.buildActivity(DeptListActivity.class, intent).setup().visible();
        return list.get();
    }

    private static List<String> names(Fragment page, int listId) {
        RecyclerView rv = page.getView().findViewById(listId);
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing list rather than the views, so rows that are off screen are
        // counted too.
        for (Object m : ((BaseRecyclerAdapter<?>) rv.getAdapter()).getList()) {
            names.add(((SortModel) m).name);
        }
        return names;
    }

    private static View row(Fragment page, int listId, String name) {
        RecyclerView rv = page.getView().findViewById(listId);
        // The holder is null for a row that is not laid out, or when indexOf gives -1; itemView
        // then throws NullPointerException.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(names(page, listId).indexOf(name));
        return holder.itemView;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
