/*
 * Runs the login flows on Robolectric against AppRun's server. Covered are the splash screen
 * logging in with a saved code or going straight to the menu, and the login screen's field checks,
 * wrong password, unsaved login and back-key dialog. Phone registration is covered too, with its
 * code countdown and validation messages. Each test starts from a cleared SharedPreferenceCache,
 * the same singleton the screens write, so assertions read what a login stored there. Server-side
 * results are read from AppRun.server().data(), as sentVCode does for the verification code.
 */
package com.prironor.customer.main.ynyj.ui.activity.login;

import static com.prironor.customer.main.ynyj.AppRun.click;
import static com.prironor.customer.main.ynyj.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferencesLogin;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

/** Splash auto-login, the login screen and registering by phone, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The same singleton the app code uses, so values put here are what the screens read, and what
     * a login writes is read back here.
     */
    private final SharedPreferenceCache cache = SharedPreferenceCache.getInstance();

    @Before
    public void loggedOut() throws Exception {
        // AppRun.server() is called first, then clearUserInfo removes anything a previous test
        // cached, so every test begins with no saved login.
        AppRun.server();
        cache.clearUserInfo();
    }

    @Test
    public void splashLogsInWithSavedCodeAndOpensMainMenu() throws Exception {
        // With both a saved code and a saved password, the splash logs in by itself. The test then
        // waits until the splash has started its next screen.
        cache.putPres("CustCode", "13888001234");
        cache.putPres("CustPassword", "abc123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No toast means the login went through without any refusal message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashRefusedLoginShowsReasonAndOpensLogin_noSavedCodeGoesStraightToMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no saved code, the splash starts the main menu at once. No wait is needed here,
        // unlike the logged-in case.
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        cache.putPres("CustCode", "13888001234");
        // The server refuses this password, so the splash should show its reason as a toast and go
        // to LoginActivity.
        cache.putPres("CustPassword", "changed1");
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(refused).peekNextStartedActivity() != null);
        AppRun.follow(refused, LoginActivity.class);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresCustomerAndCloses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        type(login, R.id.login_userNameEdtTxt, "13888001234");
        type(login, R.id.login_passwordEdtTxt, "abc123");
        click(login, R.id.login_loginBtn);
        AppRun.waitFor(login::isFinishing);
        // Every field a successful login caches is checked by value; the expected values are the
        // server's record for this code.
        assertEquals("1", cache.getPres("IsLogin"));
        assertEquals("C0001", cache.getPres("CustId"));
        assertEquals("李明", cache.getPres("CustName"));
        assertEquals("13888001234", cache.getPres("CustMobile"));
        assertEquals("1", cache.getPres("IsBindMobile"));
        assertEquals("VIP2024001", cache.getPres("VipNo"));
        assertEquals("1", cache.getPres("IsBindVip"));
        // Writing the login parameter through ObjectOutputStream throws NotSerializableException
        // if it, or anything it holds, cannot be serialized.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(SharedPreferencesLogin.getInstance().getLoginParameter()); // Serializable as declared
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword_unsavedLoginCachesNothing_backAsks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // The user name is checked first; the password message only shows once the name is filled.
        click(login, R.id.login_loginBtn);
        assertTrue(AppRun.texts(login).contains("用户名不能为空"));
        type(login, R.id.login_userNameEdtTxt, "13700002222");
        click(login, R.id.login_loginBtn);
        assertTrue(AppRun.texts(login).contains("密码不能为空"));

        type(login, R.id.login_passwordEdtTxt, "zhang999");
        click(login, R.id.login_loginBtn);
        // With a wrong password, the screen stays open and IsLogin stays "0".
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("0", cache.getPres("IsLogin"));

        ((CheckBox) login.findViewById(R.id.login_saveChk)).setChecked(false);
        // With the save box unticked, a correct login still finishes the screen, but it caches
        // neither IsLogin nor the code.
        type(login, R.id.login_passwordEdtTxt, "zhang888");
        click(login, R.id.login_loginBtn);
        AppRun.waitFor(login::isFinishing);
        assertEquals("0", cache.getPres("IsLogin"));
        assertEquals("", cache.getPres("CustCode"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // Back on a fresh login screen asks for confirmation before leaving; the positive button
        // then finishes the screen.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(ask.getWindow()).contains("确认退出程序么?"));
        ask.findViewById(R.id.dialog_custom_positiveBtn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerByPhoneSendsCodeCountsDownAndRegisters() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        click(login, R.id.login_registerBtn);
        PhoneRegisterActivity register = AppRun.follow(login, PhoneRegisterActivity.class);
        type(register, R.id.register_phoneET, "13912345678");
        // Sending starts a countdown: the button is disabled and its text ends in "秒" until the
        // time runs out.
        click(register, R.id.register_sendVCodeBtn);
        Button send = (Button) register.findViewById(R.id.register_sendVCodeBtn);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒"));
        // The code is read back from the server's vcodes data once it appears there.
        AppRun.waitFor(() -> sentVCode("13912345678") != null);

        type(register, R.id.register_passwordET, "abc1234");
        type(register, R.id.register_surePasswordET, "abc1234");
        // A wrong code goes first to get the "验证码错误" toast; the real code is typed after.
        type(register, R.id.register_VCodeET, "x");
        click(register, R.id.register_nextBtn);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.register_VCodeET, sentVCode("13912345678"));
        click(register, R.id.register_nextBtn);
        AppRun.waitFor(() -> AppRun.texts(register).contains("注册成功"));
        assertTrue(AppRun.server().data().getAsJsonArray("customers").toString().contains("\"CustCode\":\"13912345678\""));

        // Moving the main looper 61 seconds ahead runs the countdown out, so the countdown must be
        // shorter than that. The button then comes back enabled with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("发送验证码", send.getText().toString());
    }

    @Test
    public void registerValidatesAndShowsServerRefusal_emailOpensItsScreen() throws Exception {
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().visible().get();
        // Validation is checked one step at a time: each click fixes one field and brings up the
        // next message.
        click(register, R.id.register_sendVCodeBtn);
        assertTrue(AppRun.texts(register).contains("请输入手机号"));
        type(register, R.id.register_phoneET, "12345");
        click(register, R.id.register_sendVCodeBtn);
        assertTrue(AppRun.texts(register).contains("手机号码格式不正确"));
        assertTrue(((Button) register.findViewById(R.id.register_sendVCodeBtn)).isEnabled());

        click(register, R.id.register_nextBtn);
        assertTrue(AppRun.texts(register).contains("请输入验证码"));
        type(register, R.id.register_passwordET, "abc1234");
        click(register, R.id.register_nextBtn);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_surePasswordET, "abc1234");
        click(register, R.id.register_nextBtn);
        // The phone field still holds "12345", five digits, so the length rule (7 to 11 digits)
        // refuses it.
        assertTrue(AppRun.texts(register).contains("电话位数只能是7位、8位、9位、10位、11位"));
        type(register, R.id.register_phoneET, "13888001234");
        // "123456" has an allowed length but starts with a digit, so the password rule refuses it.
        type(register, R.id.register_passwordET, "123456");
        type(register, R.id.register_surePasswordET, "123456");
        click(register, R.id.register_nextBtn);
        assertTrue(AppRun.texts(register).contains("密码必须是6-16位以字母开头"));
        type(register, R.id.register_passwordET, "abc1234");
        type(register, R.id.register_surePasswordET, "abc1234");
        click(register, R.id.register_nextBtn);
        // 13888001234 already exists on the server (it is the code the login tests use), so the
        // server refuses the registration and its reason shows as a toast.
        AppRun.waitFor(() -> "手机号13888001234已注册".equals(ShadowToast.getTextOfLatestToast()));

        click(register, R.id.register_emailBtn);
        AppRun.follow(register, EmailRegisterActivity.class);
        // Opening email registration also closes the phone screen.
        assertTrue(register.isFinishing());
    }

    /** The code the server stand-in last "sent" by SMS to this mobile, or null. */
    private static String sentVCode(String mobile) throws Exception {
        // getAsJsonArray gives null when the data has no vcodes member. The loop returns the first
        // row whose CustMobile matches, and the method returns null when there is none.
        JsonArray vcodes = AppRun.server().data().getAsJsonArray("vcodes");
        if (vcodes != null)
            for (JsonElement v : vcodes)
                if (mobile.equals(v.getAsJsonObject().get("CustMobile").getAsString())) return v.getAsJsonObject().get("VCode").getAsString();
        return null;
    }
}
