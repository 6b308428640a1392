/*
 * Runs the user page, which shows login and binding state read from SharedPreferenceCache and
 * routes each row to a screen based on those same cached flags. initLoginState runs on every
 * onStart, so the labels are read again whenever the fragment restarts. Views are bound in
 * onViewCreated before initEvent attaches the single click handler. A single shared instance comes
 * from getInstance.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.presenter.UserPresenter;
import com.prironor.customer.main.ynyj.ui.activity.login.LoginActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindPhoneActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.BindVIPActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.CompanyInfoActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.JoinUsActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UnBindActivity;
import com.prironor.customer.main.ynyj.ui.activity.mine.UserComplaintActivity;
import com.prironor.tms.main.core.BaseFragment;
import com.prironor.tms.main.core.common.util.X;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    private static UserFragment mInstance;

    private LinearLayout updatePwdLl;
    private LinearLayout bindPhoneLl;
    private LinearLayout bindVipLl;
    private LinearLayout headerLl;
    /**
     * Built with the activity rather than this fragment. Only the header click uses it.
     */
    private UserPresenter presenter;
    private TextView userNameTv, userPhoneTv;
    private TextView bindPhoneTv, bindVIPTv;
    private RelativeLayout gyyjRl;
    private RelativeLayout jmyjRl;
    private RelativeLayout wytsRl;

    public UserFragment() {
    }

    /**
     * Creates the fragment lazily under a class lock and returns the same object on every later
     * call.
     */
    public static UserFragment getInstance() {
        if (mInstance == null) {
            synchronized (UserFragment.class) {
                if (mInstance == null) {
                    mInstance = new UserFragment();
                }
            }
        }
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UserPresenter(getActivity());
        // initView must run before initEvent, which attaches listeners to the fields it fills.
        initView(view);
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the labels on every start, not only when the view is created.
        initLoginState();
    }

    // 初始化登录状态
    private void initLoginState() {
        // Login counts only when "IsLogin" equals "1". In that case the name shows "CustName", or
        // a placeholder when it is empty, and the second line shows "CustCode" rather than a
        // mobile number.
        if (SharedPreferenceCache.getInstance().getPres("IsLogin").equals("1")) {
            if (TextUtils.isEmpty(SharedPreferenceCache.getInstance().getPres("CustName"))) {
                userNameTv.setText("匿名");
            } else {
                userNameTv.setText(SharedPreferenceCache.getInstance().getPres("CustName"));
            }

            userPhoneTv.setText(SharedPreferenceCache.getInstance().getPres("CustCode"));
        } else {
            // 未登录
            userNameTv.setText("未登录");
            userPhoneTv.setText("***********");
        }

        // The phone and VIP checks compare with "0" instead of testing for "1". Any value other
        // than "0" counts as bound, so a cached "2" would still show the stored number.
        if (SharedPreferenceCache.getInstance().getPres("IsBindMobile").equals("0")) {
            // 未绑定手机
            bindPhoneTv.setText("");
        } else {
            // 已绑定手机
            bindPhoneTv.setText(SharedPreferenceCache.getInstance().getPres("CustMobile"));
        }

        // Shows "VipNo" when bound, and leaves the label blank when the flag equals "0".
        if (SharedPreferenceCache.getInstance().getPres("IsBindVip").equals("0")) {
            // 未绑定VIP
            bindVIPTv.setText("");
        } else {
            // 已绑定VIP
            bindVIPTv.setText(SharedPreferenceCache.getInstance().getPres("VipNo"));
        }
    }

    private void initEvent() {
        updatePwdLl.setOnClickListener(this);
        bindPhoneLl.setOnClickListener(this);
        bindVipLl.setOnClickListener(this);
        gyyjRl.setOnClickListener(this);
        jmyjRl.setOnClickListener(this);
        wytsRl.setOnClickListener(this);
        headerLl.setOnClickListener(this);
    }


    private void initView(View view) {
        updatePwdLl = (LinearLayout) view.findViewById(R.id.user_updatePwdLl);
        bindPhoneLl = (LinearLayout) view.findViewById(R.id.user_bindPhoneLl);
        bindVipLl = (LinearLayout) view.findViewById(R.id.user_bindVipLl);
        headerLl = (LinearLayout) view.findViewById(R.id.user_headerLl);
        gyyjRl = (RelativeLayout) view.findViewById(R.id.user_gyyjRl);
        jmyjRl = (RelativeLayout) view.findViewById(R.id.user_jmyjRl);
        wytsRl = (RelativeLayout) view.findViewById(R.id.user_wytsRl);
        userNameTv = (TextView) view.findViewById(R.id.user_userNameTv);
        userPhoneTv = (TextView) view.findViewById(R.id.user_userPhoneTv);
        bindPhoneTv = (TextView) view.findViewById(R.id.user_bindPhoneTv);
        bindVIPTv = (TextView) view.findViewById(R.id.user_bindVIPTv);
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_headerLl: // 登录或注册
                // The header hands the decision about whether to open login to the presenter.
                presenter.checkedIsToLogin();
                break;

            case R.id.user_updatePwdLl: // 修改密码
                // Only shows a short toast. No screen is opened.
                Toast.makeText(X.app(), "暂时不可修改密码", Toast.LENGTH_SHORT).show();
                break;

            case R.id.user_bindPhoneLl: // 绑定手机
                // A user who is not logged in always goes to login. A logged-in user goes to the
                // bind screen when "IsBindMobile" is "0" and to the unbind screen otherwise.
                if (SharedPreferenceCache.getInstance().getPres("IsLogin").equals("1")) {
                    // 已登录
                    if (SharedPreferenceCache.getInstance().getPres("IsBindMobile").equals("0")) {
                        // 未绑定手机
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        // 已绑定手机，解除绑定
                        Intent intent = new Intent(getActivity(), UnBindActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.user_bindVipLl: // 绑定VIP用户
                if (SharedPreferenceCache.getInstance().getPres("IsLogin").equals("1")) {
                    // 已登录
                    if (SharedPreferenceCache.getInstance().getPres("IsBindVip").equals("0")) {
                        // 未绑定VIP用户
                        Intent intent = new Intent(getActivity(), BindVIPActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), UnBindActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.user_gyyjRl: // 公司介绍
                // The last three rows open their screens with no login check.
                Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.user_jmyjRl: // 加盟
                Intent intentJoinUs = new Intent(getActivity(), JoinUsActivity.class);
                startActivity(intentJoinUs);
                break;

            case R.id.user_wytsRl: // 我要投诉
                Intent intentUserComplaint = new Intent(getActivity(), UserComplaintActivity.class);
                startActivity(intentUserComplaint);
                break;
        }
    }

}
