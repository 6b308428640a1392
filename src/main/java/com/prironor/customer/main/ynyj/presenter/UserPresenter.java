/*
 * Decides what the user entry does. When the cached IsLogin flag is "1", a confirmation dialog
 * offers to log out. Otherwise the login screen opens.
 */
package com.prironor.customer.main.ynyj.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.tms.main.core.presenter.BasePresenter;

/**
 * The given context is used both to build the dialog and to start LoginActivity.
 */
public class UserPresenter extends BasePresenter implements IPublicPresenter.IUserPresenter {

    private Context mContext;

    public UserPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void checkedIsToLogin() {
        SharedPreferenceCache sharedPreferenceCache = SharedPreferenceCache.getInstance();
        // Only the exact value "1" counts as logged in, and getPres must return a non-null string
        // here.
        if (sharedPreferenceCache.getPres("IsLogin").equals("1")) {
            dialog();
        } else {
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(loginIntent);
        }
    }

    /**
     * Confirming clears the cached user info and then opens the login screen; cancelling only
     * dismisses the dialog.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("已登录,是否注销？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 注销并跳转登录
                SharedPreferenceCache.getInstance().clearUserInfo();
                // Runs after clearUserInfo, so the login screen starts with the cached user info
                // already cleared.
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(loginIntent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
