/*
 * Screen where the customer binds a mobile number, with the presenter created in onCreate driving
 * the flow. The send button calls presenter.sendVCode and the commit button calls
 * presenter.bindPhoneCommit. The presenter reads the form through getBindPhoneModule and calls
 * back into setSendVCodeBtnState and setCoutdownTime to drive the code button's countdown. On
 * success setBindPhoneCache stores the number and the bound flag in SharedPreferenceCache, where
 * UnBindActivity reads them, and closes the screen. The presenter is built before initEvent
 * registers the listeners, so a click never reaches an unset presenter.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.presenter.mine.BindPhonePresenter;
import com.prironor.tms.main.core.BaseActivity;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity
        implements View.OnClickListener,IPublicView.IBindPhoneView {

    /**
     * Phone and verification-code inputs; they are only read, and trimmed, when the presenter asks
     * for the request parameter.
     */
    private EditText mPhoneET,mValidateNumET;
    public Button mCommitBtn;
    private Button mSendVCodeBtn;

    private BindPhonePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("绑定手机号");
        setContentView(R.layout.activity_bind_phone);
        // Receives this activity as its view, so the view callbacks below are what it calls.
        presenter = new BindPhonePresenter(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        mCommitBtn.setOnClickListener(this);
        mSendVCodeBtn.setOnClickListener(this);
    }

    private void initView() {
        mPhoneET = (EditText)findViewById(R.id.bindPhone_PhoneET);
        mValidateNumET = (EditText)findViewById(R.id.bindPhone_validateNumET);
        mCommitBtn = (Button)findViewById(R.id.bindPhone_commitBtn);
        mSendVCodeBtn = (Button)findViewById(R.id.bindPhone_sendVCodeBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.bindPhone_sendVCodeBtn:
                presenter.sendVCode();
                break;
            case R.id.bindPhone_commitBtn:
                presenter.bindPhoneCommit();
                break;
        }
    }



    @Override
    public CustBindMobileParameter getBindPhoneModule() {
        CustBindMobileParameter custBindMobileParm = new CustBindMobileParameter();
        custBindMobileParm.CustMobile = mPhoneET.getText().toString().trim();
        custBindMobileParm.OpeType = 1;
        custBindMobileParm.VCode = mValidateNumET.getText().toString().trim();
        custBindMobileParm.CustId = SharedPreferenceCache.getInstance().getPres("CustId");
        return custBindMobileParm;
    }

    @Override
    public void setSendVCodeBtnState(boolean isTouch) {
        // Only the enabled case restores the label, background and colour; when disabled, the
        // countdown text from setCoutdownTime stays on the button.
        if (isTouch){
            mSendVCodeBtn.setText("发送验证码");
            mSendVCodeBtn.setBackgroundResource(R.drawable.register_send_vcode_btn);
            mSendVCodeBtn.setTextColor(Color.parseColor("#60bce9"));
        }
        mSendVCodeBtn.setEnabled(isTouch);
    }

    @Override
    public void setCoutdownTime(long millisInFuture) {
        // Shows whole seconds by integer division, e.g. 59500 ms becomes 59 followed by the
        // seconds suffix.
        mSendVCodeBtn.setText(String.valueOf(millisInFuture/1000)+"秒");
        mSendVCodeBtn.setBackgroundResource(R.drawable.regisiter_btn_set_enable_false);
        mSendVCodeBtn.setTextColor(Color.WHITE);
    }

    @Override
    public void setBindPhoneCache(String custMobile) {
        // Hides the keyboard and then records CustMobile and IsBindMobile "1", the flag
        // UnBindActivity checks to label its phone button.
        CommonUtils.hiddenSoftInput(getApplicationContext());
        SharedPreferenceCache.getInstance().putPres("CustMobile",custMobile);
        SharedPreferenceCache.getInstance().putPres("IsBindMobile","1");
        finish();
    }
}
