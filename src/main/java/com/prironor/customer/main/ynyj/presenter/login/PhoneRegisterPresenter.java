/*
 * Handles phone registration. sendVCode checks the number, starts a 60-second countdown that
 * disables the send button, and asks PhoneRegisterAction to send a verification code.
 * registerCommit checks the number and password fields before submitting the registration under a
 * progress dialog. Both methods read the parameter from the view and return silently when it is
 * null. Both report input problems through a Snackbar anchored on PhoneRegisterActivity's next
 * button, so the view's context must be that activity.
 */
package com.prironor.customer.main.ynyj.presenter.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.login.PhoneRegisterAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustRegisterParameter;
import com.prironor.customer.main.ynyj.ui.activity.login.PhoneRegisterActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class PhoneRegisterPresenter extends BasePresenter implements IPublicPresenter.IPhoneRegisterPresenter {

    private final String TAG = PhoneRegisterPresenter.class.getName();
    private IPublicView.IPhoneRegisterView mView;
    private IPublicAction.IPhoneRegisterAction mAction;
    private Context mContext;


    public PhoneRegisterPresenter(IPublicView.IPhoneRegisterView mView){
        this.mView = mView;
        mAction = new PhoneRegisterAction();
        mContext = mView.getContext();
    }

    @Override
    public void sendVCode() {
        // getRegisterParameter is called twice, once for the null check and once for use. A null
        // result ends the method with no message.
        if(mView.getRegisterParameter() != null){
            CustRegisterParameter mParameter = mView.getRegisterParameter();
            if(TextUtils.isEmpty(mParameter.CustCode)){
                Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "请输入手机号", Snackbar.LENGTH_SHORT).show();
            }else if(CommonUtil.isTelphone(mParameter.CustCode)){
                // Counts down 60000 ms in 1000 ms steps, so the view receives the remaining
                // milliseconds about once a second. The send button is re-enabled after a minute.
                CountDownTimer timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mView.setCoutdownTime(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        mView.setSendVCodeBtnState(true);
                    }
                };
                timer.start();
                // The button is disabled right after the timer starts and is re-enabled only by
                // onFinish, even when the send request fails.
                mView.setSendVCodeBtnState(false);
                CustBindMobileParameter phone = new CustBindMobileParameter();
                // The mobile number for the request is read from the view's input field through
                // getInputPhone.
                phone.CustMobile = mView.getInputPhone();
                mAction.sendVCode(new Parameter<>(phone), new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onError(String result) {
                        Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, result, Snackbar.LENGTH_SHORT).show();
                    }
                });
            }else{
                // A non-empty number that fails CommonUtil.isTelphone lands here. No timer or
                // request is started.
                Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "手机号码格式不正确", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void registerCommit() {
        if(mView.getRegisterParameter() != null){
            CustRegisterParameter mParameter = mView.getRegisterParameter();
            if(TextUtils.isEmpty(mParameter.CustCode)){
                Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "请输入手机号", Snackbar.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(mParameter.CustPassword)){
                Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "请输入验证码", Snackbar.LENGTH_SHORT).show();
            }else if(mParameter.CustCode.length() !=7 && mParameter.CustCode.length() !=8
                    && mParameter.CustCode.length() !=9 && mParameter.CustCode.length() !=10
                    && mParameter.CustCode.length() !=11){
                Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "电话位数只能是7位、8位、9位、10位、11位", Snackbar.LENGTH_SHORT).show();
            }else if(!CommonUtil.isPwd(mParameter.CustPassword)){
                Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "密码必须是6-16位以字母开头", Snackbar.LENGTH_LONG).show();
            }else{
                // The dialog is dismissed in both callbacks. Success shows a Snackbar on the
                // activity, while errors use an application toast.
                DialogUtil.createDialog(mContext,"温馨提示","正在注册...");
                mAction.registerCommit(mParameter, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DialogUtil.dismissDialog();
                        Snackbar.make(((PhoneRegisterActivity)mContext).mNextBtn, "注册成功", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String result) {
                        DialogUtil.dismissDialog();
                        Toast.makeText(X.app(),result,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
