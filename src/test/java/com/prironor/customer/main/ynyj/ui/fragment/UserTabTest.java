/*
 * Checks the user tab of a MainMenuActivity driven under Robolectric against AppRun's server. Each
 * test starts logged out: the cache's user info is cleared, a visible menu is built and the user
 * tab is selected. The tests then change flags in the shared SharedPreferenceCache singleton and
 * click rows. click() idles the main looper after each click, so any posted work has run before
 * the checks. next() takes the next launched intent off the menu's queue, so each call checks the
 * launch that followed the click just before it.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindPhoneActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindVIPActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.CompanyInfoActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.JoinUsActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UnBindActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UserComplaintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user tab of the main menu: what it shows from the cache, the header's log in / log out, where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * The same singleton the screens read, so writes here change where the rows lead.
     */
    private final SharedPreferenceCache cache = SharedPreferenceCache.getInstance();
    private ActivityController<MainMenuActivity> controller;
    private MainMenuActivity menu;

    @Before
    public void openUserTab() throws Exception {
        AppRun.server();
        // Cleared before the menu is built, so the tab first draws the logged-out state.
        cache.clearUserInfo();
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup().visible();
        menu = controller.get();
        click(R.id.mainMenu_userRdoBtn);
    }

    /** The tab fragments are shared instances: close the screen as the system would, so the next one can hold them. */
    @After
    public void closeMenu() {
        controller.pause().stop().destroy();
    }

    @Test
    public void headerLogsInThenTabShowsCustomerAndHeaderLogsOutAfterAsking() throws Exception {
        // Logged out, the header shows the placeholder name and a masked number.
        assertTrue(AppRun.texts(menu), AppRun.texts(menu).contains("未登录\n***********\n"));
        click(R.id.user_headerLl);
        LoginActivity login = AppRun.follow(menu, LoginActivity.class);
        // The menu is paused and stopped while the login screen is in front, as it would be on a
        // device.
        controller.pause().stop();
        ((EditText) login.findViewById(R.id.login_userNameEdtTxt)).setText("13888001234");
        ((EditText) login.findViewById(R.id.login_passwordEdtTxt)).setText("abc123");
        login.findViewById(R.id.login_loginBtn).performClick();
        // Login finishes only after the server accepts the credentials.
        AppRun.waitFor(login::isFinishing);
        // Coming back to the front makes the tab redraw from the cache that login filled.
        controller.restart().resume();
        String shown = AppRun.texts(menu);
        assertTrue(shown, shown.contains("李明\n13888001234\n"));
        assertTrue(shown, shown.contains("绑定手机\n13888001234\n"));
        assertTrue(shown, shown.contains("绑定VIP\nVIP2024001\n"));

        click(R.id.user_headerLl);
        // Clicking the header while logged in asks for confirmation before logging out.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(ask.getWindow()).contains("已登录,是否注销？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button's handler posted before the cache is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", cache.getPres("IsLogin"));
        assertEquals("", cache.getPres("CustCode"));
        // After logout the login screen is opened.
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void rowsOpenScreensByCachedFlags() throws Exception {
        // With a cleared cache, both bind rows lead to login.
        click(R.id.user_bindPhoneLl);
        assertEquals(LoginActivity.class.getName(), next());
        click(R.id.user_bindVipLl);
        assertEquals(LoginActivity.class.getName(), next());

        // Logged in but not bound: each row leads to its own bind screen.
        cache.putPres("IsLogin", "1");
        cache.putPres("IsBindMobile", "0");
        cache.putPres("IsBindVip", "0");
        click(R.id.user_bindPhoneLl);
        assertEquals(BindPhoneActivity.class.getName(), next());
        click(R.id.user_bindVipLl);
        assertEquals(BindVIPActivity.class.getName(), next());

        // Once bound, both rows lead to the same unbind screen.
        cache.putPres("IsBindMobile", "1");
        cache.putPres("IsBindVip", "1");
        click(R.id.user_bindPhoneLl);
        assertEquals(UnBindActivity.class.getName(), next());
        click(R.id.user_bindVipLl);
        assertEquals(UnBindActivity.class.getName(), next());

        // These three rows open their screens whatever the flags are.
        click(R.id.user_gyyjRl);
        assertEquals(CompanyInfoActivity.class.getName(), next());
        click(R.id.user_jmyjRl);
        assertEquals(JoinUsActivity.class.getName(), next());
        click(R.id.user_wytsRl);
        assertEquals(UserComplaintActivity.class.getName(), next());
        // Changing the password only shows a toast.
        click(R.id.user_updatePwdLl);
        assertEquals("暂时不可修改密码", ShadowToast.getTextOfLatestToast());
        // next() has already taken each earlier launch, so null here means the password row
        // started nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * getNextStartedActivity removes the intent from the queue; it throws if no screen was
     * started.
     */
    private String next() {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    private void click(int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
