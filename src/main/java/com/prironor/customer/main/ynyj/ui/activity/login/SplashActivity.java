/*
 * Shows the splash screen with an animated progress image and the app version, then hands control
 * to SplashPresenter. The presenter is created at the end of onCreate and asked to check the login
 * each time the activity starts. startMainMenuActivity opens the main menu one second after it is
 * called and closes the splash screen.
 */
package com.prironor.customer.main.ynyj.ui.activity.login;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.presenter.login.SplashPresenter;
import com.prironor.customer.main.ynyj.ui.activity.MainMenuActivity;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.MobileUtil;

/**
 * 加载界面
 */
public class SplashActivity extends BaseActivity implements IPublicView.ISplashView{

    private TextView mVersionNumTv;
    private SimpleDraweeView mSdv;
    private IPublicPresenter.ISplashPresenter mPresenter;

    /**
     * <p>生命周期</p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar.hide();
        // Fresco has to be initialised before setContentView, because inflating a SimpleDraweeView
        // needs it.
        Fresco.initialize(this);
        setContentView(R.layout.activity_splash);
        initView();
        setVersionName();
        setSimpleDraweeViewResources();
        // Created last, after the views are set up; onStart is the first to use it.
        mPresenter = new SplashPresenter(this);
    }

    /**
     * <p>加载SimpleDraweeView内容</p>
     */
    private void setSimpleDraweeViewResources() {
        DraweeController draweeController = Fresco
                .newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset:///splash_progress.gif"))
                .build();
        mSdv.setController(draweeController);
    }

    /**
     * <p>设置版本号</p>
     */
    private void setVersionName() {
        String versionNum = getResources().getString(R.string.version_name)+MobileUtil.getLocalVersionName(getContext());
        mVersionNumTv.setText(versionNum);
    }

    private void initView() {
        mVersionNumTv = (TextView)findViewById(R.id.splash_versionNumTv);
        mSdv = (SimpleDraweeView)findViewById(R.id.splash_progressSdv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not only on first launch.
        mPresenter.checkLogin();
    }

    /**
     * <p>进入MainMenuActivity</p>
     */
    private void startMainMenuActivity() {
        // The Handler binds to the calling thread's looper, so the runnable runs on that thread
        // after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(MainMenuActivity.class);
                // Finishing the splash means back from the main menu does not return to it.
                finish();
            }
        }, 1000);
    }

    /* ******************************************* 以下为实现视图的接口 **********************************************************/

    @Override
    public Context getContext() {
        return this;
    }
}
