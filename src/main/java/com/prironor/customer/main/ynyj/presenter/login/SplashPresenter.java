/*
 * Decides where the splash screen leads by trying an automatic login with credentials cached in
 * shared preferences. If no customer code is cached, the main menu opens directly. Otherwise
 * LoginAction is called: success opens the main menu, and an error shows a toast and opens the
 * login screen.
 */
package com.prironor.customer.main.ynyj.presenter.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.login.LoginAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.parameter.CustLoginParameter;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class SplashPresenter extends BasePresenter implements IPublicPresenter.ISplashPresenter {

    private final String TAG = SplashPresenter.class.getName();
    private IPublicView.ISplashView mView;
    private IPublicAction.ILoginAction mAction;
    private Context mContext;


    public SplashPresenter(IPublicView.ISplashView mView){
        this.mView = mView;
        mAction = new LoginAction();
        mContext = mView.getContext();
    }


    @Override
    public void checkLogin() {
        Log.i(TAG,"---checkLogin:");
        final CustLoginParameter loginParameter = getLoginParameter();

        // TextUtils.isEmpty covers both a null and an empty stored code, so either case skips the
        // login request.
        if(TextUtils.isEmpty(loginParameter.CustCode)){
            mView.startActivity(MainMenuActivity.class);
        }else {
            // Only the customer code is logged; the cached password stays out of the log
            Log.i(TAG,"---checkLogin:"+ loginParameter.CustCode);
            // Only the code is checked for emptiness before the request; the stored password is
            // sent as it is.
            mAction.getLoginUser(loginParameter, new Callback<String>() {
                @Override
                public void onSuccess(String result) {
                    mView.startActivity(MainMenuActivity.class);
                }

                @Override
                public void onError(String result) {
                    Toast.makeText(X.app(),result,Toast.LENGTH_SHORT).show();
                    mView.startActivity(LoginActivity.class);
                }
            });

        }
    }

    private CustLoginParameter getLoginParameter() {
        CustLoginParameter parameter = new CustLoginParameter();
        // Both values are read from the SharedPreferenceCache singleton under the keys CustCode
        // and CustPassword on each call, not kept in fields.
        parameter.CustCode = SharedPreferenceCache.getInstance().getPres("CustCode");
        parameter.CustPassword = SharedPreferenceCache.getInstance().getPres("CustPassword");
        return parameter;
    }

}
