/*
 * Drives the customer login screen as the view half of a presenter pairing: clicks and key presses
 * become calls on LoginPresenter, which reads the typed code and password back through
 * getLoginParameter and answers through checkCacheLogin or showUpdateVersionDialog. On creation
 * the screen shows the network type and app version and refills the fields from saved login
 * parameters. After a login the user record is written to SharedPreferenceCache when the save box
 * is ticked, otherwise that cache is cleared, and in both cases the screen closes. The update
 * dialog stores the download address in a field so the presenter can read it before downloading.
 */
package com.prironor.customer.main.ynyj.ui.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferencesLogin;
import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.customer.main.ynyj.entity.model.AppCustModel;
import com.prironor.customer.main.ynyj.entity.parameter.CustLoginParameter;
import com.prironor.customer.main.ynyj.presenter.login.LoginPresenter;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.ActivityManager;
import com.prironor.tms.main.core.common.util.MobileUtil;
import com.prironor.tms.main.core.common.util.NetworkUtil;
import com.prironor.tms.main.core.common.view.CustomDialog;

/**
 * <p>Title:LoginActivity</p>
 * <p>Description: APP登录界面</p>
 */
public class LoginActivity extends BaseActivity implements IPublicView.ILoginView, View.OnClickListener {

    /**
     * Public, unlike the other views; bound in initView and wired to start the login check.
     */
    public Button mLoginBtn;
    private Button mRegisterBtn;
    /**
     * Created in onCreate with this activity as its view and set to null in onDestroy, so it is
     * only usable between those two callbacks.
     */
    private IPublicPresenter.ILoginPresenter mPresenter;
    private RelativeLayout mRootLayout;
    /**
     * Bound in initView; mBackTv closes the screen, while the network type and version labels are
     * filled in initContentView.
     */
    private TextView mLoginErrorTv, mLocVersionTv, mNetworkTypeTv, mBackTv;
    private EditText mUserNameEdtTxt, mPasswordEdtTxt;

    /**
     * Decides in checkCacheLogin whether the user record is kept or cleared; initContentView ticks
     * it by default.
     */
    private CheckBox mSaveChk;
    /**
     * Set only when the update dialog's download button is pressed and exposed through
     * getApkDownloadUrl; null until then.
     */
    private String mDownloadUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);
        // 初始化类
        mPresenter = new LoginPresenter(this);
        // initView must run before initEvent and initContentView, because both dereference view
        // fields that stay null until findViewById fills them.
        initView();
        initEvent();
        initContentView();
    }

    private void initContentView() {
        // The version label text is a prefix string resource followed by the installed version
        // name.
        String versionName = getResources().getString(R.string.version_name) + MobileUtil.getLocalVersionName(getContext());
        mNetworkTypeTv.setText(NetworkUtil.getNetworkType(getBaseContext()));
        mLocVersionTv.setText(versionName);

        // Ticked before any saved values are loaded, so the save option starts on whether or not
        // anything was cached.
        mSaveChk.setChecked(true);
        // 从SharedPreferences中获取上次缓存的登录文本框内容
        PublicParameter.AppLoginParameter loginParameter = SharedPreferencesLogin.getInstance().getLoginParameter();
        // Saved parameters come from SharedPreferencesLogin, a different store from the
        // SharedPreferenceCache written after login; with nothing saved, both fields keep whatever
        // the layout defines.
        if (loginParameter != null) {
            mUserNameEdtTxt.setText(loginParameter.LoginCode);
            mPasswordEdtTxt.setText(loginParameter.Password);
        }
    }

    private void initEvent() {
        // mActionBarReturnTv is not declared in this class and so comes from BaseActivity; its
        // clicks also land in onClick.
        mActionBarReturnTv.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        // Taps on the root layout dismiss the soft keyboard, see onClick.
        mRootLayout.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
    }

    private void initView() {
        mRootLayout = (RelativeLayout) findViewById(R.id.login_rootLayout);
        mNetworkTypeTv = (TextView) findViewById(R.id.login_networkType);
        mBackTv = (TextView) findViewById(R.id.login_backTv);
        mUserNameEdtTxt = (EditText) findViewById(R.id.login_userNameEdtTxt);
        mPasswordEdtTxt = (EditText) findViewById(R.id.login_passwordEdtTxt);
        mSaveChk = (CheckBox) findViewById(R.id.login_saveChk);
        mLoginErrorTv = (TextView) findViewById(R.id.login_errorTv);
        mLoginBtn = (Button) findViewById(R.id.login_loginBtn);
        mLocVersionTv = (TextView) findViewById(R.id.login_locVersionTv);
        mRegisterBtn = (Button) findViewById(R.id.login_registerBtn);
    }


    /* ******************************************* 以下为实现视图的接口 **********************************************************/


    @Override
    public CustLoginParameter getLoginParameter() {
        CustLoginParameter parameter = new CustLoginParameter();
        // The customer code is upper-cased with the default locale, e.g. "ab12" becomes "AB12",
        // while the password is passed exactly as typed, not trimmed.
        parameter.CustCode = mUserNameEdtTxt.getText().toString().toUpperCase();
        parameter.CustPassword = mPasswordEdtTxt.getText().toString();
        return parameter;
    }

    @Override
    public void checkCacheLogin(AppCustModel userModel) {
        // 已登录
        if (mSaveChk.isChecked()) {// 如果选择了保存密码，则把用户信息保存到SharedPreferences里面
            // Each value is stored under its own string key; IsLogin is written as "1" and the
            // non-string flags below are turned into text with String.valueOf, so readers must
            // compare strings.
            SharedPreferenceCache.getInstance().putPres("IsLogin", "1");
            SharedPreferenceCache.getInstance().putPres("CustId", userModel.CustId);
            SharedPreferenceCache.getInstance().putPres("CustCode", userModel.CustCode);
            SharedPreferenceCache.getInstance().putPres("CustPassword", userModel.CustPassword);
            SharedPreferenceCache.getInstance().putPres("CustIdcard", userModel.CustIdcard);
            SharedPreferenceCache.getInstance().putPres("CustName", userModel.CustName);
            SharedPreferenceCache.getInstance().putPres("CustAddr", userModel.CustAddr);
            SharedPreferenceCache.getInstance().putPres("CustMobile", userModel.CustMobile);
            SharedPreferenceCache.getInstance().putPres("IsBindMobile", String.valueOf(userModel.IsBindMobile));
            SharedPreferenceCache.getInstance().putPres("VipNo", userModel.VipNo);
            SharedPreferenceCache.getInstance().putPres("IsBindVip", String.valueOf(userModel.IsBindVip));

        } else {// 如果没有选择保存密码，则清空缓存的用户信息
            // An unticked save box wipes any user data left by an earlier saved login.
            SharedPreferenceCache.getInstance().clearUserInfo();
        }
        // The screen closes after either branch, returning to whatever activity started it.
        finish();
    }

    @Override
    public void showUpdateVersionDialog(String downloadUrl, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
        builder.setView(view);

        TextView updateContentTv = (TextView) view.findViewById(R.id.dialog_update_updateContentTv);
        Button downloadBtn = (Button) view.findViewById(R.id.dialog_update_downloadBtn);

        updateContentTv.setText(message);

        builder.create();
        // show() builds and displays the dialog and returns it; the reference is kept so the
        // download click can dismiss it.
        final AlertDialog dialog = builder.show();

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // downloadApk takes no argument, so the address must be stored first to be
                // reachable through getApkDownloadUrl.
                mDownloadUrl = downloadUrl;
                // 开始下载APP
                mPresenter.downloadApk();
            }
        });
    }

    @Override
    public String getApkDownloadUrl() {
        // Returns null if the update dialog's download button has not been pressed.
        return mDownloadUrl;
    }

    @Override
    public Context getContext() {
        return this;
    }


    /* ******************************************* 以下为监听器的实现 **********************************************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_rootLayout:
                // 点击空白处，收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.login_backTv:
                finish();
                break;
            case R.id.login_registerBtn:
                // Registration opens on top of this screen without finishing it, so backing out of
                // registration returns here.
                startActivity(new Intent(this, PhoneRegisterActivity.class));
                break;
            case R.id.login_loginBtn:
                mPresenter.checkLogin(); // 检查登录
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press shows the exit dialog; auto-repeated events from a held key
        // show nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event
                .getRepeatCount() == 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    this);
            builder.setTitle("提示:").setMessage("确认退出程序么?");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Confirming exits the whole app through ActivityManager, not just
                            // this screen.
                            ActivityManager.getInstance().appExit(getApplicationContext());
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.create().show();
        }
        // Returns true for every back key event, repeats included, so the default back handling
        // never closes this screen; other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter reference once the screen is destroyed.
        mPresenter = null;
    }
}
