/*
 * Exercises the account screens on Robolectric while logged in as C0002 with nothing bound: phone
 * and VIP binding and unbinding, complaints, company info, join-us and password change. open()
 * builds each screen from an explicit Intent. Results are checked both in SharedPreferenceCache
 * and in the server's JSON data, which row() and c0002() read, and AppRun.waitFor is used while
 * server replies arrive. The password test changes C0001's record and sets it back at the end.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import static com.prironor.customer.main.ynyj.AppRun.click;
import static com.prironor.customer.main.ynyj.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.WaybillListActivity;
import com.prironor.tms.main.core.common.scan.zxing.MipcaActivityCapture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens the user tab leads to: phone and VIP binding, complaints, about, join-us, change password. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final SharedPreferenceCache cache = SharedPreferenceCache.getInstance();

    /** Logged in (the keys LoginActivity caches) as C0002, who has no phone or VIP bound. */
    @Before
    public void loggedInAsC0002() throws Exception {
        AppRun.server();
        cache.clearUserInfo();
        // These keys match what a login caches. C0002 starts with both bindings at "0", so each
        // bind test begins from the unbound state.
        cache.putPres("IsLogin", "1");
        cache.putPres("CustId", "C0002");
        cache.putPres("CustCode", "13700002222");
        cache.putPres("IsBindMobile", "0");
        cache.putPres("IsBindVip", "0");
    }

    @Test
    public void bindPhoneSendsCodeBindsAndUnbinds() throws Exception {
        // open() is given no extras here; the screen reads the logged-in customer from the cache.
        BindPhoneActivity bind = open(BindPhoneActivity.class, null);
        type(bind, R.id.bindPhone_PhoneET, "13700009999");
        click(bind, R.id.bindPhone_sendVCodeBtn);
        Button send = (Button) bind.findViewById(R.id.bindPhone_sendVCodeBtn);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒"));
        // Waits until the server has recorded a code for this number, then types that code back
        // into the form.
        AppRun.waitFor(() -> row("vcodes", "CustMobile", "13700009999") != null);
        type(bind, R.id.bindPhone_validateNumET, row("vcodes", "CustMobile", "13700009999").get("VCode").getAsString());
        click(bind, R.id.bindPhone_commitBtn);
        AppRun.waitFor(bind::isFinishing);
        assertEquals("13700009999", cache.getPres("CustMobile"));
        assertEquals("1", cache.getPres("IsBindMobile"));
        // c0002() reads the customer record from the server data, so this checks the server side
        // too, not just the cache.
        assertEquals("13700009999", c0002("CustMobile"));

        UnBindActivity unbind = open(UnBindActivity.class, null);
        // When a phone is bound, the unbind screen shows the number and a 解除绑定 button.
        assertEquals("13700009999", text(unbind, R.id.unbind_phoneET));
        assertEquals("解除绑定", text(unbind, R.id.unbind_phoneBtn));
        click(unbind, R.id.unbind_phoneBtn);
        // After unbinding, the field shows 未绑定 and the button becomes 立即绑定. The server record's
        // CustMobile is now empty.
        AppRun.waitFor(() -> "未绑定".equals(text(unbind, R.id.unbind_phoneET)));
        assertEquals("立即绑定", text(unbind, R.id.unbind_phoneBtn));
        assertEquals("0", cache.getPres("IsBindMobile"));
        assertEquals("", c0002("CustMobile"));
    }

    @Test
    public void bindPhoneRefusesBadInputAndTakenNumber_unbindScreenOffersBinding() throws Exception {
        BindPhoneActivity bind = open(BindPhoneActivity.class, null);
        // Send and commit validate separately: send reports by toast, commit shows its message on
        // screen, and the two use different wording for a bad format.
        click(bind, R.id.bindPhone_sendVCodeBtn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.bindPhone_commitBtn);
        assertTrue(AppRun.texts(bind).contains("请输入手机号"));
        type(bind, R.id.bindPhone_PhoneET, "123");
        click(bind, R.id.bindPhone_sendVCodeBtn);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.bindPhone_commitBtn);
        assertTrue(AppRun.texts(bind).contains("手机格式不正确"));
        // 13888001234 is bound to another customer, so the server refuses the bind. The screen
        // stays open and the cache is unchanged.
        type(bind, R.id.bindPhone_PhoneET, "13888001234");
        click(bind, R.id.bindPhone_commitBtn);
        AppRun.waitFor(() -> AppRun.texts(bind).contains("手机号13888001234已被其他账号绑定"));
        assertFalse(bind.isFinishing());
        assertEquals("0", cache.getPres("IsBindMobile"));

        UnBindActivity unbind = open(UnBindActivity.class, null);
        // Both texts of the unbound state are checked in one assert.
        assertEquals("未绑定\n立即绑定", text(unbind, R.id.unbind_phoneET) + "\n" + text(unbind, R.id.unbind_phoneBtn));
        click(unbind, R.id.unbind_phoneBtn);
        // When nothing is bound, the phone button opens BindPhoneActivity instead of unbinding,
        // and the VIP button likewise opens BindVIPActivity.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(unbind).getNextStartedActivity().getComponent().getClassName());
        click(unbind, R.id.unbind_VIPBtn);
        assertEquals(BindVIPActivity.class.getName(), shadowOf(unbind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindVipCachesItOpensMenuAndUnbindsWithPassword() throws Exception {
        BindVIPActivity bind = open(BindVIPActivity.class, null);
        type(bind, R.id.bindVIP_vipAccountET, "VIP2024002");
        type(bind, R.id.bindVIP_vipPasswordET, "vip002");
        // A successful VIP bind caches VipNo and IsBindVip, updates the server record, finishes
        // the screen and starts MainMenuActivity.
        click(bind, R.id.bindVIP_commitBtn);
        AppRun.waitFor(bind::isFinishing);
        assertEquals("VIP2024002", cache.getPres("VipNo"));
        assertEquals("1", cache.getPres("IsBindVip"));
        assertEquals("VIP2024002", c0002("VipNo"));
        assertEquals(MainMenuActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        UnBindActivity unbind = open(UnBindActivity.class, null);
        assertEquals("VIP2024002", text(unbind, R.id.unbind_VIPNumET));
        // Unbinding a VIP account needs the VIP password typed on the unbind screen.
        type(unbind, R.id.unbind_vipPasswordEdtTxt, "vip002");
        click(unbind, R.id.unbind_VIPBtn);
        AppRun.waitFor(() -> "未绑定".equals(text(unbind, R.id.unbind_VIPNumET)));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", cache.getPres("IsBindVip"));
        assertEquals("", c0002("VipNo"));
    }

    @Test
    public void bindVipShowsTipOrServerReason_unbindNeedsRightPassword() throws Exception {
        BindVIPActivity bind = open(BindVIPActivity.class, null);
        click(bind, R.id.bindVIP_commitBtn);
        // Empty fields are refused through the tip text rather than a toast.
        assertEquals("*请输入您的信息", text(bind, R.id.bindVIP_tipTv));
        type(bind, R.id.bindVIP_vipAccountET, "VIP2024002");
        type(bind, R.id.bindVIP_vipPasswordET, "vip003");
        click(bind, R.id.bindVIP_commitBtn);
        // A wrong VIP password brings the server's reason back as a toast. The screen stays open
        // and nothing is cached.
        AppRun.waitFor(() -> "VIP密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals("0", cache.getPres("IsBindVip"));

        // Switches the cached customer to C0001 with VIP2024001 bound, so the unbind screen opens
        // in the bound state.
        cache.putPres("CustId", "C0001");
        cache.putPres("VipNo", "VIP2024001");
        cache.putPres("IsBindVip", "1");
        UnBindActivity unbind = open(UnBindActivity.class, null);
        click(unbind, R.id.unbind_VIPBtn);
        assertEquals("请输入VIP密码", ShadowToast.getTextOfLatestToast());
        type(unbind, R.id.unbind_vipPasswordEdtTxt, "vip002");
        click(unbind, R.id.unbind_VIPBtn);
        // vip002 is VIP2024002's password, not VIP2024001's, so the server refuses. Both the
        // screen and the cache keep the binding.
        AppRun.waitFor(() -> "VIP密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("VIP2024001", text(unbind, R.id.unbind_VIPNumET));
        assertEquals("1", cache.getPres("IsBindVip"));
    }

    @Test
    public void complaintFromWaybillRowIsRatedTypedAndSent() throws Exception {
        Bundle extras = new Bundle();
        // The order number goes in under WaybillListActivity's class name as the key, and the
        // complaint screen fills its number field from it.
        extras.putString(WaybillListActivity.class.getName(), "XT250301001");
        UserComplaintActivity complain = open(UserComplaintActivity.class, extras);
        assertEquals("XT250301001", text(complain, R.id.userComplaint_orderNumET));
        ((RatingBar) complain.findViewById(R.id.userComplaint_scoreRbar)).setRating(3);
        // A rating of 3 shows as 一般.
        assertEquals("一般", text(complain, R.id.userComplaint_scoreTv));
        click(complain, R.id.userComplaint_complaintChoiseTv);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Items 1 and 3 are ticked in the multi-choice dialog, and the positive button confirms
        // both picks.
        shadowOf(choose).clickOnItem(1);
        shadowOf(choose).clickOnItem(3);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive-button handling finish before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[货物破损, 运送延误]", text(complain, R.id.userComplaint_complaintTv));
        ((Spinner) complain.findViewById(R.id.complaint_compaintSpn)).setSelection(1);
        type(complain, R.id.userComplaint_complaintDetailET, "外箱压坏");
        click(complain, R.id.userComplaint_complaintBtn);
        AppRun.waitFor(() -> AppRun.texts(complain).contains("已经提交"));
        // row() returns the last matching complaint, so an earlier complaint on the same order
        // would not be the one checked.
        JsonObject sent = row("complaints", "OrderNo", "XT250301001");
        // What was sent is checked field by field: the type, the rating as the string "3", and the
        // typed detail as the remark.
        assertEquals("货物破损", sent.get("ComplainType").getAsString());
        assertEquals("3", sent.get("Score").getAsString());
        assertEquals("外箱压坏", sent.get("ComplainRemark").getAsString());
    }

    @Test
    public void complaintNeedsNumber_unknownOneRefused_scanFillsIt() throws Exception {
        UserComplaintActivity complain = open(UserComplaintActivity.class, null);
        click(complain, R.id.userComplaint_complaintBtn);
        // With no number, the complaint is refused by toast. With an unknown number, the server's
        // reason shows on screen.
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        type(complain, R.id.userComplaint_orderNumET, "XT000");
        click(complain, R.id.userComplaint_complaintBtn);
        AppRun.waitFor(() -> AppRun.texts(complain).contains("运单号XT000不存在"));

        click(complain, R.id.userComplaint_scanIv);
        // The scan button starts MipcaActivityCapture for a result. The "result" extra of the
        // Intent handed back fills the order field.
        Intent scan = shadowOf(complain).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        shadowOf(complain).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "XT250305002"));
        assertEquals("XT250305002", text(complain, R.id.userComplaint_orderNumET));
    }

    @Test
    public void aboutLoadsCompanyInfoWithoutError() throws Exception {
        CompanyInfoActivity about = open(CompanyInfoActivity.class, null);
        // The version text is there at once, while the company info loads behind a 加载中... dialog.
        assertEquals("版本号：1.0.0", text(about, R.id.companyInfo_versionTv));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(loading.getWindow()).contains("加载中..."));
        AppRun.waitFor(() -> !loading.isShowing());
        // No toast after loading means no error message was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinUsListsEntriesAndDialsHotline() throws Exception {
        JoinUsActivity join = open(JoinUsActivity.class, null);
        RecyclerView list = (RecyclerView) join.findViewById(R.id.joinUS_listRv);
        AppRun.waitFor(() -> list.getAdapter() != null);
        // Two entries come from the server. texts() joins each entry's text and phone with
        // newlines, which is the form the next assert matches.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppRun.texts(join);
        assertTrue(shown, shown.contains("诚聘长途驾驶员：持A2驾照，三年以上驾龄，熟悉云南及川贵线路，待遇面议。\n0871-67168800\n招募州市县区加盟网点"));
        assertTrue(shown, shown.contains("13888009999"));
        click(join, R.id.joinUS_mobileTv);
        Intent dial = shadowOf(join).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // Tapping the hotline starts ACTION_CALL with a tel: URI.
        assertEquals("tel:0871-55500000", dial.getDataString());
    }

    @Test
    public void updatePwdValidatesThenSendsForTheLoggedInCustomer() throws Exception {
        // Logs in as C0001 through the screen first, because the change is sent for the cached
        // logged-in customer.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_userNameEdtTxt, "13888001234");
        type(login, R.id.login_passwordEdtTxt, "abc123");
        click(login, R.id.login_loginBtn);
        AppRun.waitFor(login::isFinishing);

        UpdatePwdActivity update = open(UpdatePwdActivity.class, null);
        click(update, R.id.updatePwd_commitBtn);
        // The checks run in this order: all fields filled, new passwords equal, password rule,
        // then the server's check of the old password.
        assertEquals("*请完善您的修改信息", text(update, R.id.updatePwd_tipTv));
        type(update, R.id.updatePwd_passwordET, "abc999");
        type(update, R.id.updatePwd_newPwdET, "abc1234");
        type(update, R.id.updatePwd_surePwdET, "abc12345");
        click(update, R.id.updatePwd_commitBtn);
        assertEquals("*两次输入密码不一致", text(update, R.id.updatePwd_tipTv));
        type(update, R.id.updatePwd_newPwdET, "123456");
        type(update, R.id.updatePwd_surePwdET, "123456");
        click(update, R.id.updatePwd_commitBtn);
        assertEquals("密码必须是6-16位以字母开头", text(update, R.id.updatePwd_tipTv));
        type(update, R.id.updatePwd_newPwdET, "abc1234");
        type(update, R.id.updatePwd_surePwdET, "abc1234");
        click(update, R.id.updatePwd_commitBtn);
        // abc999 is not C0001's password, so the server refuses with 原密码错误.
        AppRun.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(update, R.id.updatePwd_passwordET, "abc123");
        click(update, R.id.updatePwd_commitBtn);
        // c0001 is the JsonObject held in the server data, so the wait sees the change once the
        // server applies it.
        JsonObject c0001 = row("customers", "CustId", "C0001");
        AppRun.waitFor(() -> "abc1234".equals(c0001.get("CustPassword").getAsString()));
        // Sets C0001's password in the server data back to abc123, the one the login tests use.
        c0001.addProperty("CustPassword", "abc123");
    }

    /**
     * Builds any screen from an explicit Intent so that extras reach it. setup() runs it through
     * create, start and resume, and visible() attaches its window.
     */
    private static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static JsonObject row(String list, String key, String value) throws Exception {
        // Reads under a lock on the server object, which only keeps out code that synchronizes on
        // that same object.
        synchronized (AppRun.server()) {
            JsonArray rows = AppRun.server().data().getAsJsonArray(list);
            // Scans from the end so the latest matching row wins. A missing list starts the loop
            // at -1, which skips it and returns null.
            for (int i = rows == null ? -1 : rows.size() - 1; i >= 0; i--) {
                JsonElement v = rows.get(i).getAsJsonObject().get(key);
                // Rows without the key are skipped rather than failing.
                if (v != null && value.equals(v.getAsString())) {
                    return rows.get(i).getAsJsonObject();
                }
            }
            return null;
        }
    }

    private static String c0002(String key) throws Exception {
        // Throws NullPointerException if C0002 is not found or has no such key, because row()
        // returns null and JsonObject.get returns null.
        return row("customers", "CustId", "C0002").get(key).getAsString();
    }

    private static String text(Activity activity, int id) {
        // The cast to TextView also covers Button and EditText, which extend it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
