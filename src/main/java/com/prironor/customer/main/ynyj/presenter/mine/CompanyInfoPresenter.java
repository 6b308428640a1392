/*
 * Requests company information through CompanyInfoAction while a loading dialog is shown. Either
 * callback closes the dialog. Errors appear as a Toast on the application context.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.mine.CompanyInfoAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

/**
 * Presenter that loads company info. The request is sent with an empty parameter.
 */
public class CompanyInfoPresenter extends BasePresenter implements IPublicPresenter.ICompanyInfoPresenter {
    private final String TAG = CompanyInfoPresenter.class.getName();
    private IPublicView.ICompanyInfoView mView;
    private IPublicAction.ICompanyInfoAction mAction;
    private Context mContext;

    public CompanyInfoPresenter(IPublicView.ICompanyInfoView view) {
        mView = view;
        mAction = new CompanyInfoAction();
        mContext = mView.getContext();
    }

    @Override
    public void getCompanyInfo() {
        DialogUtil.createDialog(mContext, "温馨提示", "加载中...");
        // With the raw Callback type, onSuccess receives an untyped Object.
        mAction.getCompanyInfo(new Parameter(), new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();

            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // Uses X.app() for the Toast rather than the activity context held in mContext.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
