/*
 * Change-password screen. The commit button clears any earlier tip and calls
 * presenter.commitUpdatePwdInfo, which reads the three trimmed fields through getUpdatePwdModule
 * and reports problems back through showErrorTip. Separately, when the new-password field loses
 * focus its text is checked with CommonUtil.isPwd, and a format tip is shown if the check fails.
 * Both paths write into the same tipTv, so a later message replaces an earlier one.
 */
package com.prironor.customer.main.ynyj.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.customer.main.ynyj.presenter.mine.UpdatePwdPresenter;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.CommonUtil;

/**
 * 修改密码页面
 */
public class UpdatePwdActivity extends BaseActivity
        implements IPublicView.IUpdatePwdView,View.OnClickListener,View.OnFocusChangeListener{

    private EditText passwordET,newPwdET,surePwdET;
    private TextView tipTv;
    private Button commitBtn;

    private UpdatePwdPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("修改密码");
        setContentView(R.layout.activity_update_pwd);
        presenter = new UpdatePwdPresenter(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        commitBtn.setOnClickListener(this);
        newPwdET.setOnFocusChangeListener(this);
    }

    private void initView() {
        passwordET = (EditText)findViewById(R.id.updatePwd_passwordET);
        newPwdET = (EditText)findViewById(R.id.updatePwd_newPwdET);
        surePwdET = (EditText)findViewById(R.id.updatePwd_surePwdET);
        tipTv = (TextView)findViewById(R.id.updatePwd_tipTv);
        commitBtn = (Button)findViewById(R.id.updatePwd_commitBtn);
    }

    @Override
    public PublicParameter.UpdatePwdParameter getUpdatePwdModule() {
        // UpdatePwdParameter is an inner class, so an enclosing PublicParameter instance is
        // created just to construct it.
        PublicParameter.UpdatePwdParameter updatePwdParameter = (new PublicParameter()).new UpdatePwdParameter();
        updatePwdParameter.password = passwordET.getText().toString().trim();
        updatePwdParameter.newPwd = newPwdET.getText().toString().trim();
        updatePwdParameter.surePwd = surePwdET.getText().toString().trim();
        return updatePwdParameter;
    }

    @Override
    public void showErrorTip(String msg) {
        tipTv.setText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.updatePwd_commitBtn:
                // Clears the tip first, so a message left by the focus check does not stay visible
                // next to the commit result.
                tipTv.setText(null);
                presenter.commitUpdatePwdInfo();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only when focus leaves, and it is registered on newPwdET alone, so the confirm
        // field is not checked here. A valid entry does not clear a tip already shown.
        if (!hasFocus)
        {
            TextView tv = (TextView)v;
            if (!CommonUtil.isPwd(tv.getText().toString().trim())){
                tipTv.setText("密码必须是6-16位以字母开头");
            }
        }
    }
}
