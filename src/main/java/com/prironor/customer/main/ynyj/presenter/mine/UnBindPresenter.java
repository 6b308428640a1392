/*
 * Removes the current customer's phone or VIP binding through UnBindAction. Both methods build
 * their request from values stored in SharedPreferenceCache under the keys CustMobile, CustId and
 * VipNo, with OpeType set to 2. The VIP path also needs a password typed into the view. On a true
 * result the presenter calls UnBindActivity to clear the matching cache entry, so the view's
 * context must be that activity.
 */
package com.prironor.customer.main.ynyj.presenter.mine;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.mine.UnBindAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.ui.activity.mine.UnBindActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class UnBindPresenter extends BasePresenter implements IPublicPresenter.IUnbindPresenter {
    private final String TAG = UnBindPresenter.class.getName();
    private IPublicView.IUnbindView mView;
    private IPublicAction.IUnbindAction mAction;
    private Context mContext;

    public UnBindPresenter(IPublicView.IUnbindView view) {
        mView = view;
        mAction = new UnBindAction();
        mContext = mView.getContext();
    }

    @Override
    public void unbindPhoneCommit() {
        // Nothing is read from the view here. The number and customer id are whatever values the
        // preference cache currently holds.
        CustBindMobileParameter parameter = new CustBindMobileParameter();
        parameter.CustMobile=SharedPreferenceCache.getInstance().getPres("CustMobile");
        // Both unbind requests carry the same OpeType value of 2.
        parameter.OpeType= 2;
        parameter.CustId=SharedPreferenceCache.getInstance().getPres("CustId");
        mAction.unbindPhoneCommit(parameter, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DialogUtil.dismissDialog();
                if (result){
                    Snackbar.make(((UnBindActivity) mContext).mUnbindPhoneBtn,"解绑成功",Snackbar.LENGTH_SHORT).show();
                    ((UnBindActivity) mContext).setUnBindPhoneCache();
                }
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                Snackbar.make(((UnBindActivity) mContext).mUnbindVIPBtn,result,Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void unbindVIPCommit() {
        // The password is the only user input. The VIP number itself comes from the cache.
        String vipPassword = mView.getVipPassword();
        // An empty password stops here with a Toast, before any parameter is built or sent.
        if (TextUtils.isEmpty(vipPassword)){
            Toast.makeText(X.app(),"请输入VIP密码",Toast.LENGTH_SHORT).show();
        }else {
            CustBindVipParameter parameter = new CustBindVipParameter();
            parameter.OpeType=2;
            // CustId and VipNo are read by key from the same cache the phone path uses.
            parameter.CustId= SharedPreferenceCache.getInstance().getPres("CustId");
            parameter.VipNo=SharedPreferenceCache.getInstance().getPres("VipNo");
            parameter.Password=vipPassword;
            Log.i(TAG,"---unbindVIPCommit:"+parameter.VipNo);
            mAction.unbindVIPCommit(parameter, new Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    DialogUtil.dismissDialog();
                    // As for the phone, a false result leaves the cached VIP binding unchanged.
                    if (result){
                        Toast.makeText(X.app(),"解绑成功",Toast.LENGTH_SHORT).show();
                        ((UnBindActivity) mContext).setUnBindVIPCache();
                    }
                }

                @Override
                public void onError(String result) {
                    DialogUtil.dismissDialog();
                    // Errors in the VIP path use a Toast on the application context, while
                    // phone-path errors use a Snackbar.
                    Toast.makeText(X.app(),result,Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
