/*
 * Loads and submits join-us information through JoinUsAction. Each request runs under a progress
 * dialog that either callback closes. getJoinUsInfo sends an empty BaseParameter, parses the
 * returned JSON text with fastjson into a list of JoinUs objects, and passes that list to the
 * view. Failures in either method appear as a Toast on the application context.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prironor.customer.main.ynyj.action.mine.JoinUsAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.JoinUs;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class JoinUsPresenter extends BasePresenter implements IPublicPresenter.IJoinUsPresenter {
    private final String TAG = JoinUsPresenter.class.getName();
    private IPublicView.IJoinUsView mView;
    private IPublicAction.IJoinUsAction mAction;
    private Context mContext;

    public JoinUsPresenter(IPublicView.IJoinUsView view) {
        mView = view;
        mAction = new JoinUsAction();
        mContext = mView.getContext();
    }

    @Override
    public void getJoinUsInfo() {
        // A new BaseParameter carrying no fields set by this presenter.
        BaseParameter parameter = new BaseParameter();
        DialogUtil.createDialog(mContext, "温馨提示", "加载中...");
        mAction.getJoinUsInfo(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
                // result.toString() must be a JSON array. fastjson maps each element onto a
                // JoinUs, so an array of two objects yields a list of two.
                List<JoinUs> joinUsList = JSON.parseArray(result.toString(), JoinUs.class);
                mView.setJoinUsInfo(joinUsList);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // The dialog is dismissed before the message, so the Toast is not hidden behind
                // it.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void commitJoinUserInfo() {
        DialogUtil.createDialog(mContext, "温馨提示", "正在提交数据...");
        mAction.commitJoinUsInfo(null, new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
