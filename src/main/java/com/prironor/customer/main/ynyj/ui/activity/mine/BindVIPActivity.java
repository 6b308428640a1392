/*
 * Screen where the customer binds a VIP account. The commit button calls
 * presenter.loginVIPAccount, which pulls the entered number and password through getVIPModule.
 * Failures come back as text in tipTv through showErrorTip. Success comes back through
 * setBindVIPCache, which stores the VIP number, password and IsBindVip flag in
 * SharedPreferenceCache and closes the screen. UnBindActivity reads that flag and number to show
 * the current binding.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.presenter.mine.BindVIPPresenter;
import com.prironor.tms.main.core.BaseActivity;

/**
 * Vip绑定
 */
public class BindVIPActivity extends BaseActivity
        implements View.OnClickListener,IPublicView.IBindVIPView {

    private EditText vipAccountET,vipPasswordET;
    private TextView tipTv;
    public Button commitBtn;

    private BindVIPPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_vip);
        setActionBarTitle("VIP绑定");
        presenter = new BindVIPPresenter(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        commitBtn.setOnClickListener(this);
    }

    private void initView() {
        vipAccountET = (EditText)findViewById(R.id.bindVIP_vipAccountET);
        vipPasswordET = (EditText)findViewById(R.id.bindVIP_vipPasswordET);
        tipTv = (TextView)findViewById(R.id.bindVIP_tipTv);
        commitBtn = (Button)findViewById(R.id.bindVIP_commitBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.bindVIP_commitBtn:
                presenter.loginVIPAccount();
                break;
        }
    }

    @Override
    public CustBindVipParameter getVIPModule() {
        // Builds a new parameter on each call with OpeType 1, the cached CustId and both fields
        // trimmed, so spaces around the password are dropped.
        CustBindVipParameter custBindVipParameter = new CustBindVipParameter();
        custBindVipParameter.OpeType = 1;
        custBindVipParameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");
        custBindVipParameter.VipNo = vipAccountET.getText().toString().trim();
        custBindVipParameter.Password = vipPasswordET.getText().toString().trim();
        return custBindVipParameter;
    }

    @Override
    public void showErrorTip(String msg) {
        tipTv.setText(msg);
    }

    @Override
    public void setBindVIPCache(CustBindVipParameter custBindVipParameter) {
        // Stores the values from the parameter the presenter passes back rather than re-reading
        // the form. IsBindVip "1" makes UnBindActivity offer unbinding the next time it opens.
        CommonUtils.hiddenSoftInput(getApplicationContext());
        SharedPreferenceCache.getInstance().putPres("VipNo",custBindVipParameter.VipNo);
        SharedPreferenceCache.getInstance().putPres("Password",custBindVipParameter.Password);
        SharedPreferenceCache.getInstance().putPres("IsBindVip","1");
        finish();
    }
}
