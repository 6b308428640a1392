/*
 * Base class for the activities. Each instance is registered with ActivityManager on create and
 * removed on destroy. The support action bar is replaced by a custom view with a return button,
 * title and logo. IBaseView's navigation methods build intents through newIntent, which
 * BaseFragment also uses. Subclasses must call super.onCreate before setActionBarTitle, because
 * the title view is only looked up in initActionBar.
 */
package com.prironor.tms.main.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironor.tms.main.core.api.IBaseView;
import com.prironor.tms.main.core.common.util.ActivityManager;

/**
 * Activity 基类：自定义标题栏（返回、标题、Logo），页面跳转方法，并登记到 ActivityManager
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {

    protected ActionBar mActionBar;
    protected TextView mActionBarReturnTv;
    protected TextView mActionBarTitleTv;
    protected ImageView mLogoIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ActivityManager.finishAllActivity close this screen too; onDestroy removes it
        // again.
        ActivityManager.getInstance().addActivity(this);
        initActionBar();
    }

    private void initActionBar() {
        // Requires a theme with an action bar, because getSupportActionBar returns null otherwise.
        mActionBar = getSupportActionBar();
        View view = getLayoutInflater().inflate(R.layout.actionbar_custom, null);
        // Hides the built-in title so only the custom view's title text is shown.
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mActionBarReturnTv = (TextView) view.findViewById(R.id.actionbar_returnTv);
        mActionBarTitleTv = (TextView) view.findViewById(R.id.actionbar_titleTv);
        mLogoIv = (ImageView) view.findViewById(R.id.actionbar_logoIv);
        // Starts with the activity's label until setActionBarTitle replaces it.
        mActionBarTitleTv.setText(getTitle());
        // 默认关闭当前界面，子类可设置自己的监听替换
        mActionBarReturnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setActionBarTitle(String title) {
        mActionBarTitleTv.setText(title);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(clazz, null);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        startActivity(newIntent(this, clazz, bundle));
    }

    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        startActivityForResult(newIntent(this, clazz, bundle), requestCode);
    }

    /**
     * 跳转用的 Intent，bundle 不为空时作为 extras
     */
    static Intent newIntent(Context context, Class clazz, Bundle bundle) {
        // Extras are added only when a bundle is given, so startActivity(clazz) sends an intent
        // with none.
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
