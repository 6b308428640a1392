/*
 * Checks the phone number typed on the bind-phone screen, then makes one of two server calls
 * through BindPhoneAction: sending a verification code or committing the binding. Each method
 * reads a fresh CustBindMobileParameter from the view. It sends a request only when CustMobile is
 * non-empty and passes CommonUtil.isTelphone. sendVCode reports problems with Toasts.
 * bindPhoneCommit uses Snackbars anchored to BindPhoneActivity's commit button, and on a true
 * result it hands the bound number to the view's cache.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.mine.BindPhoneAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindPhoneActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class BindPhonePresenter extends BasePresenter implements IPublicPresenter.IBindPhonePresenter {
    private final String TAG = BindPhonePresenter.class.getName();
    private IPublicView.IBindPhoneView mView;
    private IPublicAction.IBindPhoneAction mAction;
    /**
     * Taken from the view once at construction. It is later cast to BindPhoneActivity for Snackbar
     * anchors, so the view's context must be that activity.
     */
    private Context mContext;

    public BindPhonePresenter(IPublicView.IBindPhoneView view) {
        mView = view;
        mAction = new BindPhoneAction();
        mContext = mView.getContext();
    }

    @Override
    public void sendVCode() {
        // Read from the view on every call, so edits made since an earlier request are picked up.
        final CustBindMobileParameter mParameter = mView.getBindPhoneModule();
        if (TextUtils.isEmpty(mParameter.CustMobile)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (CommonUtil.isTelphone(mParameter.CustMobile)) {
                // 60-second countdown before the code can be requested again
                CountDownTimer countDownTimer=new CountDownTimer(60*1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Called about once a second with the milliseconds left, for example
                        // 59000, then 58000, counting down toward zero. The view decides how to
                        // show it.
                        mView.setCoutdownTime(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // The button comes back only here, when the full 60 seconds have run. The
                        // request callbacks never touch it, so it stays locked even after an
                        // error.
                        mView.setSendVCodeBtnState(true);
                    }
                };
                countDownTimer.start();
                // The timer starts and the button is disabled before the request goes out, so the
                // lock is in place while the call is pending.
                mView.setSendVCodeBtnState(false);
                // Here the parameter is wrapped in a generic Parameter envelope. bindPhoneCommit
                // instead passes the raw object to its action.
                Parameter parameter = new Parameter<CustBindMobileParameter>();
                parameter.parameter = mParameter;
                mAction.sendVCode(parameter, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onError(String result) {
                        // Uses the application context from X.app() rather than mContext.
                        Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void bindPhoneCommit() {
        final CustBindMobileParameter mParameter = mView.getBindPhoneModule();
        if (TextUtils.isEmpty(mParameter.CustMobile)) {
            // A Snackbar needs a view inside the activity's layout, so the activity's commit
            // button serves as the anchor.
            Snackbar.make(((BindPhoneActivity) mContext).mCommitBtn, "请输入手机号",
                    Snackbar.LENGTH_SHORT).show();
        } else {
            if (CommonUtil.isTelphone(mParameter.CustMobile)) {
                // The progress dialog opened here is closed in both callback branches.
                DialogUtil.createDialog(mContext, "温馨提示", "正在绑定...");
                mAction.bindPhoneCommit(mParameter, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DialogUtil.dismissDialog();
                        // A false result closes the dialog but shows no message and leaves the
                        // cache as it was.
                        if (result) {
                            Snackbar.make(((BindPhoneActivity) mContext).mCommitBtn, "绑定成功",
                                    Snackbar.LENGTH_SHORT).show();
                            // Caches the number captured when the commit started, not a value
                            // re-read from the view.
                            mView.setBindPhoneCache(mParameter.CustMobile);
                        }
                    }

                    @Override
                    public void onError(String result) {
                        DialogUtil.dismissDialog();
                        Snackbar.make(((BindPhoneActivity) mContext).mCommitBtn, result,
                                Snackbar.LENGTH_SHORT).show();
                    }
                });
            } else {
                Snackbar.make(((BindPhoneActivity) mContext).mCommitBtn, "手机格式不正确", Snackbar.LENGTH_SHORT).show();
            }
        }

    }
}
