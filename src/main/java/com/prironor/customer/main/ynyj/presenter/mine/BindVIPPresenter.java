/*
 * Submits the VIP number and password entered on the bind-VIP screen through BindVIPAction, but
 * only when both fields are non-empty. A progress dialog covers the request, and both callback
 * branches close it. On a true result the presenter shows a Snackbar on BindVIPActivity's commit
 * button, gives the whole parameter object to the view for caching, and then opens
 * MainMenuActivity. Errors appear as a Toast on the application context.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.mine.BindVIPAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindVIPActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class BindVIPPresenter extends BasePresenter implements IPublicPresenter.IBindVIPPresenter {
    private final String TAG = BindVIPPresenter.class.getName();
    private IPublicView.IBindVIPView mView;
    private IPublicAction.IBindVIPAction mAction;
    private Context mContext;

    public BindVIPPresenter(IPublicView.IBindVIPView view) {
        mView = view;
        mAction = new BindVIPAction();
        mContext = mView.getContext();
    }

    @Override
    public void loginVIPAccount() {
        // Declared final so the success callback can cache the same object that was sent.
        final CustBindVipParameter bindVIPParameter = mView.getVIPModule();
        if (!TextUtils.isEmpty(bindVIPParameter.VipNo) && !TextUtils.isEmpty(bindVIPParameter.Password)) {
            DialogUtil.createDialog(mContext, "温馨提示", "正在提交数据...");
            mAction.loginVIPAccount(bindVIPParameter, new Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    DialogUtil.dismissDialog();
                    if (result) {
                        Snackbar.make(((BindVIPActivity) mContext).commitBtn, "绑定成功", Snackbar.LENGTH_SHORT).show();
                        mView.setBindVIPCache(bindVIPParameter);
                        // Navigation comes last, after the Snackbar and the cache write.
                        mView.startActivity(MainMenuActivity.class);
                    }
                }

                @Override
                public void onError(String result) {
                    DialogUtil.dismissDialog();
                    Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // If VipNo or Password is empty, nothing is sent, and the view shows an inline tip
            // instead of a Toast.
            mView.showErrorTip("*请输入您的信息");
        }
    }


}
