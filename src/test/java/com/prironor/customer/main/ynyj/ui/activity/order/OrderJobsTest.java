/*
 * Tests drive the ordering screens as a user would, inside Robolectric. Each test opens activities
 * through open() or follow(), taps views found by their visible text, and closes screens with
 * back(), which passes any result to the screen underneath. The app works against an in-process
 * server whose JSON data, from AppRun.server().data(), is restored from a snapshot before every
 * test, so assertions can read the rows a screen added, changed or removed. Much of the work
 * finishes asynchronously, so steps wait on AppRun.waitFor until a condition holds.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UserComplaintActivity;
import com.prironor.customer.main.ynyj.ui.activity.network.DeptListActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail.WaybillDetailActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail.WaybillTrackingFragment;
import com.prironor.customer.main.ynyj.ui.fragment.HomeJobsTest;
import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping jobs behind the home menu: place a pre-order, the pre-order list, the address book, my waybills
 * and a waybill's detail, the pre-order detail; then the form's checks and the empty lists. A tall screen, so that
 * each list lays out all its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderJobsTest {
    /**
     * Static because JUnit builds a new instance for each test; the snapshot is taken once, in the
     * first test's setup, and later setups restore from it.
     */
    private static JsonObject seed;
    /**
     * Controllers of every screen this test opened, newest first because open() inserts at index
     * 0; back() removes entries and close() tears down the rest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The live server data for the current test, read and changed directly by the assertions and
     * set-up steps.
     */
    private JsonObject db;

    /** Each job starts from the seeded server state, logged in as customer C0001. */
    @Before
    public void logIn() throws Exception {
        db = AppRun.server().data();
        // The first run copies the untouched data; every later run only restores from that copy.
        if (seed == null) seed = db.deepCopy();
        // Each seeded key is replaced with a fresh deep copy, so rows an earlier test added or
        // deleted are gone, and the snapshot itself is never mutated. Keys that are not in the
        // snapshot are left as they are.
        for (String key : seed.keySet()) db.add(key, seed.get(key).deepCopy());
        logIn("C0001");
    }

    @After
    public void close() {
        // Walks newest first, so screens are destroyed in the reverse of the order they were
        // opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void placeOrderWithPickedBranchesTypedConsigneeAndLocation() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Permission and an enabled GPS provider are set before the form opens, so the form can
        // register for location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainMenuActivity menu = home();
        tap(menu, "下单");
        PreOrderInputActivity form = follow(PreOrderInputActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0216);
        fix.setLongitude(102.7436);
        // The fix is simulated after the form is open, so a listener the form registered can
        // receive it; the saved row is later expected to carry Xlong 102.7436 and Ylati 25.0216.
        shadowOf(lm).simulateLocation(fix);
        pick(form, R.id.preOrderInput_billDeptBtn, "大板桥分公司");
        pick(form, R.id.preOrderInput_discDeptBtn, "曲靖分公司");
        fill(form, R.id.preOrderInput_consigneeEdtTxt, "刘洋", R.id.preOrderInput_consigneeMobileEdtTxt, "13800001111",
                R.id.preOrderInput_shipperEdtTxt, "李明", R.id.preOrderInput_shipperMobileEdtTxt, "13888001234",
                R.id.preOrderInput_shipperAddrEdtTxt, "关上北路18号", R.id.preOrderInput_totalQtyEdtTxt, "3",
                R.id.preOrderInput_hdCountEdtTxt, "1", R.id.preOrderInput_amountCodEdtTxt, "500");
        ((Spinner) form.findViewById(R.id.preOrderInput_hdModeSpn)).setSelection(1);
        ((Spinner) form.findViewById(R.id.preOrderInput_amountFreightPtSpn)).setSelection(3);
        // The new order is expected to be appended, so its index is the current size.
        int before = db.getAsJsonArray("preOrders").size();
        // A consignee row with no ConsigneeMobile key; the save must cope with it, and find()
        // below skips it because it checks has(key) first.
        db.getAsJsonArray("consignees").add(JsonParser.parseString("{\"CustConsigneeId\":\"A0009\",\"CustId\":\"C0001\",\"Consignee\":\"王五\"}")); // saved with no mobile
        form.findViewById(R.id.preOrderInput_saveBtn).performClick();
        // Saving is asynchronous: wait for both the summary dialog and the consignee row stored
        // under the typed mobile.
        AppRun.waitFor(() -> dialogText().contains("月结") && find(db.getAsJsonArray("consignees"), "ConsigneeMobile", "13800001111") != null);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The summary dialog echoes the form in order: destination, payment, count, collection
        // amount, shipper phone, consignee.
        assertTrue(dialogText(), dialogText().contains("到货网点\n曲靖分公司\n付款方式\n月结\n件数\n3\n代收款\n500\n发货人电话\n13888001234\n收货人\n刘洋"));
        JsonObject order = db.getAsJsonArray("preOrders").get(before).getAsJsonObject();
        // Spinner position 3 is stored as 4 in both AmountFreightPt and AmountShfPt, and receipt
        // position 1 as IsForHd 1.
        assertEquals("大板桥分公司|曲靖分公司|4|4|1|1|102.7436|25.0216", String.join("|", strings(order,
                "BillDeptName", "DiscDeptName", "AmountFreightPt", "AmountShfPt", "IsForHd", "HdCount", "Xlong", "Ylati")));
        // The new consignee is stored together with the destination branch picked on the form.
        assertEquals("曲靖分公司", find(db.getAsJsonArray("consignees"), "ConsigneeMobile", "13800001111").get("DiscDeptName").getAsString());

        // A fresh form comes up prefilled with the shipper name, phone and address from the last
        // save.
        PreOrderInputActivity next = open(PreOrderInputActivity.class, new Intent());
        assertTrue(AppRun.texts(next), AppRun.texts(next).contains("发货人\n李明\n发货人电话\n13888001234\n发货地址\n关上北路18号"));
    }

    @Test
    public void formRefusesBadInputOneMessageAtATime() throws Exception {
        PreOrderInputActivity form = open(PreOrderInputActivity.class, new Intent());
        // Triples of (field id, text to type, expected toast). Each step fixes the previous
        // complaint and exposes the next check, so the order matters. The phone checks accept 7 to
        // 11 digits: "138000" (6) and "138000011112" (12) are refused, and "8123456" (7) passes.
        Object[] steps = {
                R.id.preOrderInput_discDeptNameAutoTv, "", "请输入目的站",
                R.id.preOrderInput_discDeptNameAutoTv, "曲靖分公司", "请输入收货人",
                R.id.preOrderInput_consigneeEdtTxt, "刘洋", "请输入收货人电话",
                R.id.preOrderInput_consigneeMobileEdtTxt, "138000", "请输入7位、8位、9位、10位、11位收货人电话",
                R.id.preOrderInput_consigneeMobileEdtTxt, "138000011112", "请输入7位、8位、9位、10位、11位收货人电话",
                R.id.preOrderInput_consigneeMobileEdtTxt, "8123456", "请输入发货人",
                R.id.preOrderInput_shipperEdtTxt, "李明", "请输入发货人电话",
                R.id.preOrderInput_shipperMobileEdtTxt, "123456", "请输入7位、8位、9位、10位、11位发货人电话",
                R.id.preOrderInput_shipperMobileEdtTxt, "13888001234", "请输入货物件数",
                R.id.preOrderInput_totalQtyEdtTxt, "2", "无代收款请录入0",
                R.id.preOrderInput_hdCountEdtTxt, "1", "不带回单请无选择回单份数",
                R.id.preOrderInput_hdCountEdtTxt, "", "无代收款请录入0",
                R.id.preOrderInput_amountCodEdtTxt, "50000.5", "代收款不能超过50000",
        };
        int count = db.getAsJsonArray("preOrders").size();
        // Steps are read three values at a time; the typed text serves as the assertion message,
        // so a failure names the step.
        for (int i = 0; i < steps.length; i += 3) {
            fill(form, steps[i], steps[i + 1]);
            form.findViewById(R.id.preOrderInput_saveBtn).performClick();
            assertEquals(steps[i + 1].toString(), steps[i + 2], ShadowToast.getTextOfLatestToast());
        }
        // 50000 is accepted where 50000.5 was refused, so the limit is inclusive.
        fill(form, R.id.preOrderInput_amountCodEdtTxt, "50000");
        form.findViewById(R.id.preOrderInput_saveBtn).performClick();
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one row is added after all the refused attempts.
        assertEquals(count + 1, db.getAsJsonArray("preOrders").size());
    }

    @Test
    public void preOrderListShowsOpenOrdersEditsAndDeletes() throws Exception {
        tap(home(), "订单管理");
        PreOrderListActivity list = follow(PreOrderListActivity.class);
        // Loading is asynchronous; the second title is expected to be filtered out of this list.
        AppRun.waitFor(() -> AppRun.texts(list).contains("鲜切花"));
        assertFalse(AppRun.texts(list).contains("干花礼盒"));
        // tap() hits the first matching view in depth-first order, which here is the row for
        // P0001.
        tap(list, "修改");
        PreOrderInputActivity form = follow(PreOrderInputActivity.class);
        assertTrue(AppRun.texts(form), AppRun.texts(form).contains("开单网点\n官渡分理处\n选择\n目的站\n曲靖分公司\n选择\n收货人\n王强"));
        // The edit form restores the stored spinner position and the insured amount as the text
        // "3000.0".
        assertEquals(0, ((Spinner) form.findViewById(R.id.preOrderInput_amountFreightPtSpn)).getSelectedItemPosition());
        assertEquals("3000.0", ((EditText) form.findViewById(R.id.preOrderInput_amountBxfEdtTxt)).getText().toString());
        fill(form, R.id.preOrderInput_totalQtyEdtTxt, "6");
        int count = db.getAsJsonArray("preOrders").size();
        form.findViewById(R.id.preOrderInput_saveBtn).performClick();
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving an edit updates the existing row in place instead of appending one.
        assertEquals(count, db.getAsJsonArray("preOrders").size());
        assertEquals(6, find(db.getAsJsonArray("preOrders"), "PreOrderId", "P0001").get("TotalQty").getAsInt());
        assertEquals(3000.0, find(db.getAsJsonArray("preOrders"), "PreOrderId", "P0001").get("AmountBxf").getAsDouble(), 0);

        // Closing the form resumes the list, which must then show the row's delete button.
        back(form, list);
        tap(list, "删除");
        // The list finishes itself once the delete succeeds.
        AppRun.waitFor(list::isFinishing);
        assertNull(find(db.getAsJsonArray("preOrders"), "PreOrderId", "P0001"));
    }

    @Test
    public void addressBookAddsEditsDeletesAndPicksForTheForm() throws Exception {
        MainMenuActivity menu = home();
        tap(menu, "地址维护");
        AddressMaintenanceActivity book = follow(AddressMaintenanceActivity.class);
        AppRun.waitFor(() -> AppRun.texts(book).contains("陈静"));
        tap(book, "新增地址");
        AddressDetailActivity add = follow(AddressDetailActivity.class);
        // Two refused saves: an empty phone number, then a five-digit one, each with its own
        // toast.
        for (String[] step : new String[][]{{"", "请填写收货人相关信息"}, {"12345", "手机号码格式不正确"}}) {
            fill(add, R.id.addressDetail_receiverNameET, "赵敏", R.id.addressDetail_phoneET, step[0], R.id.addressDetail_detailAddressET, "玉溪市红塔区1号");
            tap(add, "保存");
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // Only the phone field changes; the name and address typed in the loop are kept.
        fill(add, R.id.addressDetail_phoneET, "13900002222");
        pick(add, R.id.addressDetail_discDeptBtn, "玉溪分公司");
        tap(add, "保存");
        // The detail screen finishes itself after a successful save.
        AppRun.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("玉溪分公司", find(db.getAsJsonArray("consignees"), "Consignee", "赵敏").get("DiscDeptName").getAsString());
        // Resuming the book makes it reload, so the new entry appears.
        back(add, book);
        AppRun.waitFor(() -> AppRun.texts(book).contains("赵敏"));

        // Edits the first row in the book, which the assertion below identifies as A0001.
        tap(book, "编辑");
        AddressDetailActivity edit = follow(AddressDetailActivity.class);
        fill(edit, R.id.addressDetail_detailAddressET, "曲靖市麒麟区1号");
        tap(edit, "保存");
        AppRun.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("曲靖市麒麟区1号", find(db.getAsJsonArray("consignees"), "CustConsigneeId", "A0001").get("ConsigneeAddr").getAsString());
        back(edit, book);

        // Deletes that same first row, A0001.
        tap(book, "删除");
        AppRun.waitFor(() -> !AppRun.texts(book).contains("王强"));
        assertNull(find(db.getAsJsonArray("consignees"), "CustConsigneeId", "A0001"));

        // Opened from the form's consignee button, the book acts as a picker: tapping a row sets a
        // result, and back() delivers it to the form.
        PreOrderInputActivity form = open(PreOrderInputActivity.class, new Intent());
        form.findViewById(R.id.preOrderInput_consigneeBtn).performClick();
        AddressMaintenanceActivity choose = follow(AddressMaintenanceActivity.class);
        AppRun.waitFor(() -> AppRun.texts(choose).contains("陈静"));
        tap(choose, "陈静");
        back(choose, form);
        assertTrue(AppRun.texts(form), AppRun.texts(form).contains("收货人\n陈静\n地址薄\n收货人电话\n13688887777\n收货地址\n成都市金牛区金府路66号"));
    }

    @Test
    public void myWaybillsSearchScanDetailTrackingAndComplaint() throws Exception {
        tap(home(), "我的运单");
        WaybillListActivity list = follow(WaybillListActivity.class);
        // The list loads asynchronously; wait for the older waybill to appear.
        AppRun.waitFor(() -> AppRun.texts(list).contains("运单号:XT250301001"));
        String shown = AppRun.texts(list);
        // Newest waybill first; a waybill that appears only in customer C0002's list is absent.
        assertTrue(shown, shown.indexOf("运单号:XT250305002") < shown.indexOf("运单号:XT250301001") && !shown.contains("XT250310003"));
        list.findViewById(R.id.waybillList_searchIv).performClick();
        // Searching with an empty number only shows a toast.
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.waybillList_scanIv).performClick();
        // Camera permission is granted before the capture screen is built by follow().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MipcaActivityCapture scan = follow(MipcaActivityCapture.class);
        // HomeJobsTest.show supplies the scanned number; back() then hands the capture screen's
        // result to the list.
        HomeJobsTest.show(scan, "XT250301001");
        back(scan, list);
        list.findViewById(R.id.waybillList_searchIv).performClick();
        // The search narrows the list to the scanned waybill.
        AppRun.waitFor(() -> !AppRun.texts(list).contains("XT250305002"));

        tap(list, "投诉");
        // The complaint screen opens with the waybill number already filled in.
        assertTrue(AppRun.texts(follow(UserComplaintActivity.class)).contains("XT250301001"));
        tap(list, "运单号:XT250301001");
        WaybillDetailActivity detail = follow(WaybillDetailActivity.class);
        AppRun.waitFor(() -> AppRun.texts(detail).contains("已签收，签收人王强"));
        shown = AppRun.texts(detail);
        // Tracking steps are shown oldest first, each with its time; an internal step is hidden,
        // as the next assertion checks.
        assertTrue(shown, shown.contains("官渡分理处已收件\n2025-03-01 18:00:00\n装车发往曲靖分公司\n2025-03-02 07:50:00\n到达曲靖分公司，派送员电话13908743168\n"));
        assertFalse(shown.contains("内部复核运费"));
        assertTrue(shown, shown.contains("回单\n带回单\n送货\n送货\n运费\n85.0元\n代收款\n1200.0元\n保价金额\n5.0元"));
        tap(detail, "到达曲靖分公司，派送员电话13908743168");
        // Tapping a step that carries a phone number starts a dial intent for that number.
        assertEquals("tel:13908743168", shadowOf(detail).getNextStartedActivity().getDataString());
        FragmentManager fm = detail.getSupportFragmentManager();
        Fragment tracking = fm.getFragments().stream().filter(f -> f instanceof WaybillTrackingFragment).findFirst().get();
        fm.beginTransaction().detach(tracking).commitNow(); // its view goes, the fragment stays
        // While detached, the fragment's tracking text is gone from the window.
        assertFalse(AppRun.texts(detail).contains("已签收，签收人王强"));
        fm.beginTransaction().attach(tracking).commitNow();
        // Reattaching builds the view again, and the tracking text reloads.
        AppRun.waitFor(() -> AppRun.texts(detail).contains("已签收，签收人王强"));
    }

    @Test
    public void preOrderDetailShowsTheOrderItIsGiven() throws Exception {
        // The seeded row is turned into the model through fastjson, the same type the list passes.
        PreOrderModel model = JSON.parseObject(find(db.getAsJsonArray("preOrders"), "PreOrderId", "P0002").toString(), PreOrderModel.class);
        // The detail screen reads its order from the extra keyed by the list activity's class
        // name.
        Intent intent = new Intent().putExtra(PreOrderListActivity.class.getName(), model);
        String shown = AppRun.texts(open(OrderDetailActivity.class, intent));
        assertTrue(shown, shown.contains("开单网点\n官渡分理处\n发货地址\n昆明市官渡区关上北路18号\n收货人\n陈静\n收货人电话\n13688887777\n到货网点\n成都分公司"));
        // Numbers appear as doubles, such as 0.0 and 3000.0, and the count carries its unit.
        assertTrue(shown, shown.contains("件数\n12件\n") && shown.contains("回单\n不带回单\n送货\n不送货\n付款方式\n到付\n运费\n0.0\n代收款\n3000.0\n保价金额\n5000.0"));
    }

    @Test
    public void emptyListsShowTheirMessages() throws Exception {
        // Customer C0002 has no pre-orders and no consignees, but has its own waybill.
        logIn("C0002");
        PreOrderListActivity orders = open(PreOrderListActivity.class, new Intent());
        AppRun.waitFor(() -> "暂无订单信息".equals(ShadowToast.getTextOfLatestToast()));
        // The empty pre-order list shows a toast and binds no rows.
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.preOrderList_recyclerView)).getAdapter().getItemCount());
        open(AddressMaintenanceActivity.class, new Intent());
        AppRun.waitFor(() -> "未获取到收货人信息".equals(ShadowToast.getTextOfLatestToast()));
        WaybillListActivity waybills = open(WaybillListActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(waybills).contains("运单号:XT250310003"));
        fill(waybills, R.id.waybillList_waybillNumET, "XT250301001");
        waybills.findViewById(R.id.waybillList_searchIv).performClick();
        // Another customer's waybill number is not found in this customer's search.
        AppRun.waitFor(() -> "未查询到有效运单".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ what a user does

    private MainMenuActivity home() throws Exception {
        MainMenuActivity menu = open(MainMenuActivity.class, new Intent());
        // The menu is ready once AppRun reports 15 branch rows loaded.
        AppRun.waitFor(() -> AppRun.branchRows() == 15);
        return menu;
    }

    private static void logIn(String custId) {
        // Screens read the login flag and customer id from shared preferences, so switching
        // customer only rewrites these two values.
        SharedPreferenceCache.getInstance().putPres("IsLogin", "1");
        SharedPreferenceCache.getInstance().putPres("CustId", custId);
    }

    /** Opens the branch list from the button, taps the branch and hands the pick back. */
    private void pick(Activity from, int button, String branch) throws Exception {
        from.findViewById(button).performClick();
        DeptListActivity list = follow(DeptListActivity.class);
        tap(list, branch);
        back(list, from);
    }

    /** Types each (view id, text) pair into its field. */
    private static void fill(Activity activity, Object... pairs) {
        // Even positions must be Integer view ids and odd positions String texts, or the casts
        // throw.
        for (int i = 0; i < pairs.length; i += 2) ((EditText) activity.findViewById((Integer) pairs[i])).setText((String) pairs[i + 1]);
    }

    /** Waits out the modal progress dialog, then taps the view showing the text (the nearest one under it that takes clicks). */
    private static void tap(Activity activity, String text) throws Exception {
        // While a progress dialog is showing, taps would land behind it, so wait until the latest
        // dialog is not a showing ProgressDialog.
        AppRun.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        View v = find(activity.getWindow().getDecorView(), text);
        // Fails with the sought text as the message when no visible view shows it.
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // Depth-first in child order; the first match wins, so duplicated labels resolve to the
        // earliest row.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when no dialog has been shown or the latest one is closed, so waits on its text
        // keep polling.
        return d == null || !d.isShowing() ? "" : AppRun.texts(d.getWindow());
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        // Returns the first row whose key exists and whose value, read as a string, matches; rows
        // without the key are skipped, and the result is null when nothing matches.
        for (JsonElement r : rows) if (r.getAsJsonObject().has(key) && value.equals(r.getAsJsonObject().get(key).getAsString())) return r.getAsJsonObject();
        return null;
    }

    private static String[] strings(JsonObject o, String... keys) {
        String[] out = new String[keys.length];
        // Numbers come back as their text, so 4 gives "4"; a missing key makes get() return null
        // and the call throw.
        for (int i = 0; i < keys.length; i++) out[i] = o.get(keys[i]).getAsString();
        return out;
    }

    // ------------------------------------------------------------------ what the system does

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; visible() attaches the window so views are laid
        // out and findable.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        // Newest first, so teardown and lookups meet the top screen first.
        opened.add(0, c);
        return c.get();
    }

    /** Waits until a screen of the type is started and opens it with the started intent. */
    private <T extends Activity> T follow(Class<T> type) throws Exception {
        // A one-element array lets the lambda store the matched intent.
        Intent[] started = new Intent[1];
        // Started intents are drained one by one until one targets the wanted class; intents for
        // other screens are discarded.
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        return open(type, started[0]);
    }

    /** Closes the finished screen and returns to the one under it, with its result if it set one. */
    private void back(Activity from, Activity to) {
        // Iterates over a copy because matching entries are removed during the loop.
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get() == from) {
                c.pause().stop().destroy();
                opened.remove(c);
            }
        }
        // A result is delivered only if the closing screen set one, with the closing screen's own
        // intent used as the request.
        if (shadowOf(from).getResultIntent() != null) {
            shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        }
        // The screen underneath goes through pause, stop, restart and resume, so anything it
        // reloads on restart or resume runs again.
        for (ActivityController<?> c : opened) if (c.get() == to) c.pause().stop().restart().resume();
    }
}
