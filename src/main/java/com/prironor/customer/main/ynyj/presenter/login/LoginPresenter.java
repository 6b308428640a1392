/*
 * Drives the customer login screen. It checks the user name and password taken from the view, then
 * sends them through LoginAction while a progress dialog is shown, and hands the parsed customer
 * model back to the view. Separately, it fetches mobile parameter settings, compares the server's
 * app version with the installed one and asks the view to offer an update. It downloads the
 * package only when external storage is mounted. The view supplies the context at construction,
 * and later steps cast that context to LoginActivity.
 */
package com.prironor.customer.main.ynyj.presenter.login;

import android.content.Context;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prironor.customer.main.ynyj.action.login.LoginAction;
import com.prironor.customer.main.ynyj.action.update.UpdateAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.http.DownloadTask;
import com.prironor.customer.main.ynyj.entity.ParamSetting;
import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.customer.main.ynyj.entity.model.AppCustModel;
import com.prironor.customer.main.ynyj.entity.parameter.CustLoginParameter;
import com.prironor.customer.main.ynyj.presenter.ParamSettingPresenter;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.tms.main.core.BaseApplication;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.MobileUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class LoginPresenter extends BasePresenter implements IPublicPresenter.ILoginPresenter {

    private final String TAG = LoginPresenter.class.getName();
    private IPublicAction.ILoginAction mAction;
    private IPublicView.ILoginView mView;
    /**
     * Taken from the view once, in the constructor. It is used for dialogs and, in
     * checkLoginParameter, cast to LoginActivity to reach its login button, so the view's context
     * must be that activity.
     */
    private Context mContext;


    public LoginPresenter(IPublicView.ILoginView loginView) {
        mView = loginView;
        mAction = new LoginAction();
        mContext = mView.getContext();
    }

    @Override
    public void checkLogin() {
        final CustLoginParameter loginParameter = mView.getLoginParameter();
        // Validation runs before any network call. When it fails, the Snackbar from
        // checkLoginParameter is the only feedback and no request is sent.
        boolean check = checkLoginParameter(loginParameter);
        if (check) {
            DialogUtil.createDialog(mContext,"温馨提示","正在登录中...");
            mAction.getLoginUser(loginParameter, new Callback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The progress dialog is dismissed in both callbacks, so it closes whether the
                    // login succeeds or fails.
                    DialogUtil.dismissDialog();
                    // The success payload is a JSON string mapped onto AppCustModel, and the
                    // view's checkCacheLogin decides what happens next.
                    AppCustModel userModel = JSON.parseObject(result, AppCustModel.class);
                    mView.checkCacheLogin(userModel);
                }

                @Override
                public void onError(String result) {
                    DialogUtil.dismissDialog();
                    Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                }


            });

        }
    }

    @Override
    public void checkAppVersion() {
        Parameter parameter = new Parameter();
        // The request carries a GetMobileParamParameter whose ParamType is
        // BaseApplication.PARAM_SETTING, and the result is parsed below as a ParamSetting list.
        parameter.parameter = getParamSettingParameter();
        final IPublicAction.IUpdateAction action = new UpdateAction();
        action.getParamSetting(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                List<ParamSetting> paramSettingList = JSON.parseArray(result.toString(), ParamSetting.class);

                ParamSettingPresenter paramSettingPresenter = new ParamSettingPresenter();
                String dbAppVersion = paramSettingPresenter.getDbAppVersion(paramSettingList);
                String currentAppVersion = MobileUtil.getLocalVersionName(
                        mContext);
                // Any difference in the version name triggers the prompt, not only an older local
                // version. For example, a server value that differs from the installed name by one
                // character counts as an update.
                if (!dbAppVersion.equals(currentAppVersion)) {
                    ParamSetting apkDownloadUrlParamSetting =
                            paramSettingPresenter.getApkDownloadUrlParamSetting(paramSettingList);
                    // When the list has no download-URL setting, no dialog appears even if the
                    // versions differ. The setting's value is passed as the URL and its
                    // description as the dialog text.
                    if (apkDownloadUrlParamSetting != null) {
                        mView.showUpdateVersionDialog(apkDownloadUrlParamSetting.ParamValue,
                                apkDownloadUrlParamSetting.ParamDesc);
                    }

                }
            }

            @Override
            public void onError(String result) {
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                Log.i(TAG, "---checkAppVersion:" + result);
            }
        });
    }

    /**
     * 下载安装包
     */
    @Override
    public void downloadApk() {
        // The URL is read from the view at call time rather than kept in this presenter.
        final String downloadUrl = mView.getApkDownloadUrl();
        // Only the mounted state starts a DownloadTask. A removed card shows one toast, and every
        // other storage state shows another.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 首先判断是否已经插入SD卡
            DownloadTask downloadTask = new DownloadTask(mContext, downloadUrl);
            downloadTask.start();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) { // SD卡被移除
            Toast.makeText(X.app(), "SD卡被移除", Toast.LENGTH_SHORT).show();
        } else { // SD卡不可用
            Toast.makeText(X.app(), "SD卡状态不正常", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkLoginParameter(CustLoginParameter parameter) {
        boolean isSuccess = false;

        // Checks run in order and stop at the first failure, so an empty code is reported before
        // an empty password. TextUtils.isEmpty treats null and an empty string alike.
        if (TextUtils.isEmpty(parameter.CustCode)) {
            Snackbar.make(((LoginActivity) mContext).mLoginBtn, "用户名不能为空",
                    Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(parameter.CustPassword)) {
            Snackbar.make(((LoginActivity) mContext).mLoginBtn, "密码不能为空",
                    Snackbar.LENGTH_SHORT).show();
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }




    private PublicParameter.ValidRegisterParameter getMachineName() {
        PublicParameter publicParameter = new PublicParameter();
        PublicParameter.ValidRegisterParameter parameter =
                publicParameter.new ValidRegisterParameter();
        // The IMEI and the device model are joined with no separator into one machine name.
        parameter.MachineName =
                MobileUtil.getImeiNo(X.app()) + MobileUtil.getMobileModel();
        return parameter;
    }

    private PublicParameter.GetMobileParamParameter getParamSettingParameter() {
        PublicParameter publicParameter = new PublicParameter();
        PublicParameter.GetMobileParamParameter versionCodeParameter =
                publicParameter.new GetMobileParamParameter();
        versionCodeParameter.ParamType = BaseApplication.PARAM_SETTING;
        return versionCodeParameter;
    }

}
