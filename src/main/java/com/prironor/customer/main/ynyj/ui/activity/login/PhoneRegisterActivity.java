/*
 * Collects a phone number, verification code and a password entered twice for customer
 * registration, and hands them to PhoneRegisterPresenter. Button clicks either ask for a code to
 * be sent or commit the form; the presenter pulls input through getInputPhone and
 * getRegisterParameter and pushes back the send button's state and countdown text. A link switches
 * to email registration, finishing this screen.
 */
package com.prironor.customer.main.ynyj.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustRegisterParameter;
import com.prironor.customer.main.ynyj.presenter.login.PhoneRegisterPresenter;
import com.prironor.tms.main.core.BaseActivity;

public class PhoneRegisterActivity extends BaseActivity implements IPublicView.IPhoneRegisterView, View.OnClickListener {

    private ImageView backIv;
    /**
     * Created in onCreate with this activity as its view; both the send and commit actions are
     * delegated to it.
     */
    private IPublicPresenter.IPhoneRegisterPresenter presenter;
    private EditText mPasswordET;
    private EditText mSurePasswordET;
    private Button mSendVCodeBtn;
    public Button mNextBtn;
    private TextView mToEmailRegisterBtn;
    private EditText mPhoneET;
    private EditText mVCodeET;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActionBar comes from BaseActivity; this screen closes through its own back image.
        mActionBar.hide();
        setContentView(R.layout.activity_phone_register);

        presenter = new PhoneRegisterPresenter(this);
        initView();
        // initView must run first, since initEvent registers listeners on the fields it fills.
        initEvent();
    }


    private void initEvent() {
        mSendVCodeBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mToEmailRegisterBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    private void initView() {
        mPhoneET = (EditText) findViewById(R.id.register_phoneET);
        mVCodeET = (EditText) findViewById(R.id.register_VCodeET);
        mSendVCodeBtn = (Button) findViewById(R.id.register_sendVCodeBtn);
        mNextBtn = (Button) findViewById(R.id.register_nextBtn);
        mToEmailRegisterBtn = (TextView) findViewById(R.id.register_emailBtn);
        mPasswordET = (EditText) findViewById(R.id.register_passwordET);
        mSurePasswordET = (EditText) findViewById(R.id.register_surePasswordET);
        backIv = (ImageView) findViewById(R.id.register_backIv);
    }


    /* ********************************************* 以下实现监听器  **********************************************/


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_sendVCodeBtn: presenter.sendVCode();break;
            case R.id.register_nextBtn: presenter.registerCommit();break;
            case R.id.register_backIv: finish(); break;
            case R.id.register_emailBtn:
                // This screen is finished after starting email registration, so backing out of
                // that screen does not return here.
                startActivity(new Intent(this, EmailRegisterActivity.class));
                finish();
                break;
            default:break;
        }
    }

    /* ********************************************* 以下实现视图接口  **********************************************/

    @Override
    public String getInputPhone() {
        // Leading and trailing spaces are removed, e.g. " 123 " gives "123".
        return this.mPhoneET.getText().toString().trim();
    }

    @Override
    public CustRegisterParameter getRegisterParameter() {
        CustRegisterParameter parameter = new CustRegisterParameter();
        // The phone number doubles as the customer code.
        parameter.CustCode = this.mPhoneET.getText().toString().trim();
        parameter.CustPassword=this.mPasswordET.getText().toString().trim();
        parameter.VCode = this.mVCodeET.getText().toString().trim();
        // Both passwords are compared after trimming, so "abc " and "abc" count as equal; phone
        // and code are not checked here.
        if(!parameter.CustPassword.equals(this.mSurePasswordET.getText().toString().trim())){
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            // On mismatch a toast is shown and null is returned, so callers must check for null
            // before submitting.
            parameter = null;
        }
        return parameter;
    }

    @Override
    public void setSendVCodeBtnState(boolean state) {
        // Text, background and colour are reset only when enabling; when disabling, the button
        // keeps its look until setCoutdownTime overwrites it.
        if(state){
            mSendVCodeBtn.setText("发送验证码");
            mSendVCodeBtn.setBackgroundResource(R.drawable.register_send_vcode_btn);
            mSendVCodeBtn.setTextColor(Color.parseColor("#60bce9"));
        }
        this.mSendVCodeBtn.setEnabled(state);
    }

    @Override
    public void setCoutdownTime(long time) {
        // 设置显示剩余时间
        mSendVCodeBtn.setText(String.valueOf(time / 1000) + "秒");
        mSendVCodeBtn.setBackgroundResource(R.drawable.regisiter_btn_set_enable_false);
        mSendVCodeBtn.setTextColor(Color.WHITE);
    }


    @Override
    public Context getContext() {
        return this;
    }
}
