/*
 * Main screen: a banner carousel over a content area, plus a bottom RadioGroup of three tabs.
 * onCreate sets up the action bar and layout, finds the views and shows MainFragment, then wires
 * the listeners. It then asks MainMenuPresenter for banner images, which come back through
 * showBanner, and starts UpdateService. Changing tabs swaps the content fragment, recolours the
 * tab labels and shows the banner only on the main tab. Both the action-bar exit button and a
 * confirmed back-key dialog end the app through ActivityManager.appExit.
 */
package com.prironor.customer.main.ynyj.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.presenter.MainMenuPresenter;
import com.prironor.customer.main.ynyj.service.UpdateService;
import com.prironor.customer.main.ynyj.ui.fragment.MainFragment;
import com.prironor.customer.main.ynyj.ui.fragment.MessageFragment;
import com.prironor.customer.main.ynyj.ui.fragment.UserFragment;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.adapter.GlideImageLoader;
import com.prironor.tms.main.core.common.util.ActivityManager;
import com.prironor.tms.main.core.common.view.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * @className: MainMenuActivity
 * @classDescription: 主页
 */
public class MainMenuActivity extends BaseActivity implements IPublicView.IMainMenuView,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Created in onCreate once the views exist, and it reports results back through the
     * IMainMenuView methods such as showBanner.
     */
    private IPublicPresenter.IMainMenuPresenter mPresenter;
    private RadioGroup mTabRgp;
    private RadioButton mMainRBtn;
    private RadioButton mReportRBtn;
    private RadioButton mUserBtn;
    private Banner mBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionbar();
        setContentView(R.layout.activity_main_menu);
        // Must run before initEvent, which attaches listeners to mTabRgp and mBanner found here.
        initTabBottom();

        initEvent();

        // Created after the views are found, so mBanner is already assigned when the presenter's
        // image list reaches showBanner.
        mPresenter = new MainMenuPresenter(this);
        mPresenter.getImageList();

        // startService on a service that is already running does not create a second instance.
        // UpdateService.onCreate, and with it the hourly timer, is set up only once even if this
        // activity is recreated.
        startUpdateService();

    }

    private void startUpdateService() {
        Intent intent = new Intent(this, UpdateService.class);
        startService(intent);
    }

    private void initEvent() {
        mActionBarReturnTv.setOnClickListener(this);
        mTabRgp.setOnCheckedChangeListener(this);
        // The listener is set but its body is empty, so tapping a banner image has no effect.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void initActionbar() {
        // The action bar's return view is turned into an exit button. onClick matches its id and
        // exits the app.
        mActionBarReturnTv.setText(getResources().getString(R.string.exit));
        mLogoIv.setVisibility(View.VISIBLE);
        mActionBarTitleTv.setVisibility(View.GONE);
    }

    private void initTabBottom() {
        mBanner = (Banner) findViewById(R.id.mainMenu_banner);
        mTabRgp = (RadioGroup) findViewById(R.id.mainMenu_tabRgp);

        mMainRBtn = (RadioButton) findViewById(R.id.mainMenu_mainRdoBtn);
        mReportRBtn = (RadioButton) findViewById(R.id.mainMenu_reportRdoBtn);
        mUserBtn = (RadioButton) findViewById(R.id.mainMenu_userRdoBtn);

        // The main tab starts highlighted and MainFragment is placed directly. onCheckedChanged
        // handles only later changes, and its listener is not attached until initEvent.
        mMainRBtn.setTextColor(getResources().getColor(R.color.skyBlue));
        MainFragment fragment = MainFragment.getInstance();
        MainFragment.getInstance().setIsFirst(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.mainMenu_contentFlt, fragment).commit();
    }

    /**
     * 显示首页轮播图片
     *
     * @param imgUrlList
     */
    @Override
    public void showBanner(List<String> imgUrlList, List<String> titleList) {
        // The image list and title list are set separately and are matched by position, so both
        // should have the same order and length.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(imgUrlList);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setBannerTitles(titleList);
        mBanner.isAutoPlay(true);
        // 2000 ms per slide: with auto-play on, each image shows for about two seconds before the
        // next.
        mBanner.setDelayTime(2000);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        // Called after every setter above, so the carousel runs with this configuration.
        mBanner.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_returnTv) {
            ActivityManager.getInstance().appExit(getApplicationContext());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A new transaction is begun for each change. Each tab case commits its own replace, and
        // the default case leaves it uncommitted.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            // Each case colours the chosen tab skyBlue and the other two deepGray. The banner is
            // visible only for the main tab.
            case R.id.mainMenu_mainRdoBtn:
                mMainRBtn.setTextColor(getResources().getColor(R.color.skyBlue));
                mReportRBtn.setTextColor(getResources().getColor(R.color.deepGray));
                mUserBtn.setTextColor(getResources().getColor(R.color.deepGray));
                fragmentTransaction.replace(R.id.mainMenu_contentFlt, MainFragment.getInstance()).commit();
                mBanner.setVisibility(View.VISIBLE);
                break;
            case R.id.mainMenu_reportRdoBtn:
                mReportRBtn.setTextColor(getResources().getColor(R.color.skyBlue));
                mMainRBtn.setTextColor(getResources().getColor(R.color.deepGray));
                mUserBtn.setTextColor(getResources().getColor(R.color.deepGray));
                fragmentTransaction.replace(R.id.mainMenu_contentFlt, MessageFragment.getInstance()).commit();
                mBanner.setVisibility(View.GONE);
                break;
            case R.id.mainMenu_userRdoBtn:
                mUserBtn.setTextColor(getResources().getColor(R.color.skyBlue));
                mMainRBtn.setTextColor(getResources().getColor(R.color.deepGray));
                mReportRBtn.setTextColor(getResources().getColor(R.color.deepGray));
                fragmentTransaction.replace(R.id.mainMenu_contentFlt, UserFragment.getInstance()).commit();
                mBanner.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event opens the dialog; repeated events from holding the key down
        // do not stack further dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("提示:").setMessage("确认退出程序么?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityManager.getInstance().appExit(getApplicationContext());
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
        // Back is consumed here, so it never finishes the activity directly; only the dialog's
        // confirm exits. Other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
