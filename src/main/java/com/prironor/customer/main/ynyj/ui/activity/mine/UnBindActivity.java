/*
 * Account security screen showing the login name, bound phone and bound VIP number taken from
 * SharedPreferenceCache, with a bind or unbind button for each. For each row the same cached flag
 * decides both the label set in initDataState and the click action. When the flag is "1" the
 * presenter is asked to unbind; otherwise the matching bind screen opens and this one finishes.
 * After an unbind the presenter calls setUnBindPhoneCache or setUnBindVIPCache to clear the cache
 * and reset the row. initDataState runs after initView because it writes into the views looked up
 * there.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.presenter.mine.UnBindPresenter;
import com.prironor.tms.main.core.BaseActivity;

/**
 * 账户安全页面
 */
public class UnBindActivity extends BaseActivity implements IPublicView.IUnbindView,View.OnClickListener {
    private EditText mLoginNameET,mPhoneET,mVIPNumET;
    public Button mUnbindPhoneBtn,mUnbindVIPBtn;
    private EditText mVipPasswordEdtTxt;
    private LinearLayout mVipPasswordLayout;

    private UnBindPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_bind);
        presenter = new UnBindPresenter(this);
        initView();
        initEvent();
        initDataState();
    }

    private void initDataState() {
        mLoginNameET.setText(SharedPreferenceCache.getInstance().getPres("CustCode"));
        // Only the exact string "1" counts as bound; any other stored value shows the unbound text
        // and the bind label.
        if (SharedPreferenceCache.getInstance().getPres("IsBindMobile").equals("1")){
            mPhoneET.setText(SharedPreferenceCache.getInstance().getPres("CustMobile"));
            mUnbindPhoneBtn.setText("解除绑定");
        }else{
            mPhoneET.setText("未绑定");
            mUnbindPhoneBtn.setText("立即绑定");
        }
        if(SharedPreferenceCache.getInstance().getPres("IsBindVip").equals("1")){
            mVIPNumET.setText(SharedPreferenceCache.getInstance().getPres("VipNo"));
            mUnbindVIPBtn.setText("解除绑定");
        }else{
            mVIPNumET.setText("未绑定");
            mUnbindVIPBtn.setText("立即绑定");
        }
    }

    private void initEvent() {
        mUnbindPhoneBtn.setOnClickListener(this);
        mUnbindVIPBtn.setOnClickListener(this);
    }

    private void initView() {
        mLoginNameET = (EditText)findViewById(R.id.unbind_loginNameET);
        mPhoneET = (EditText)findViewById(R.id.unbind_phoneET);
        mVIPNumET = (EditText)findViewById(R.id.unbind_VIPNumET);
        mUnbindPhoneBtn = (Button)findViewById(R.id.unbind_phoneBtn);
        mUnbindVIPBtn = (Button)findViewById(R.id.unbind_VIPBtn);
        mVipPasswordLayout = (LinearLayout)findViewById(R.id.unbind_vipPasswordLayout);
        mVipPasswordEdtTxt = (EditText)findViewById(R.id.unbind_vipPasswordEdtTxt);
    }
    /**
     * Returns the activity itself as the Context required by the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.unbind_phoneBtn:
                if (SharedPreferenceCache.getInstance().getPres("IsBindMobile").equals("1")){
                    presenter.unbindPhoneCommit();
                } else
                {
                    // Finishing means this screen is rebuilt the next time it opens. That matters
                    // because its labels are only set from the cached flags in onCreate.
                    startActivity(new Intent(this,BindPhoneActivity.class));
                    finish();
                }
                break;
            case R.id.unbind_VIPBtn:
                if(SharedPreferenceCache.getInstance().getPres("IsBindVip").equals("1")){
                    presenter.unbindVIPCommit();
                } else
                {
                    startActivity(new Intent(this,BindVIPActivity.class));
                    finish();
                }
                break;

        }
    }

    @Override
    public String getVipPassword() {
        // Returned untrimmed, unlike the inputs read on the other screens.
        return mVipPasswordEdtTxt.getText().toString();
    }

    public void setUnBindPhoneCache() {
        // Clears the number and sets the flag to "0", so the next tap on the phone button opens
        // BindPhoneActivity. It also empties the VIP password field.
        SharedPreferenceCache.getInstance().putPres("CustMobile","");
        SharedPreferenceCache.getInstance().putPres("IsBindMobile","0");
        mPhoneET.setText("未绑定");
        mUnbindPhoneBtn.setText("立即绑定");
        mVipPasswordEdtTxt.setText("");
    }

    public void setUnBindVIPCache() {
        // Clears VipNo and sets IsBindVip to "0"; the Password entry written by BindVIPActivity
        // keeps its stored value.
        SharedPreferenceCache.getInstance().putPres("VipNo","");
        SharedPreferenceCache.getInstance().putPres("IsBindVip","0");
        mVIPNumET.setText("未绑定");
        mUnbindVIPBtn.setText("立即绑定");
    }
}
