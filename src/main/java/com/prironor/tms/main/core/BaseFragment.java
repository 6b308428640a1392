/*
 * Base class for fragments that load data lazily. Both the ViewPager visibility hint and show/hide
 * through a FragmentManager go to onVisibilityChanged. That method records the state in isVisible
 * and calls loadFragment each time the fragment becomes visible. Title and navigation calls are
 * forwarded to the hosting activity.
 */
package com.prironor.tms.main.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prironor.tms.main.core.api.IBaseView;

/**
 * Fragment 基类：isVisible 随对用户可见状态更新，变为可见时调用 loadFragment()（懒加载）
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    /**
     * Starts true, so a fragment that is never hinted or hidden counts as visible, but
     * loadFragment is not called for this initial state.
     */
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    private void onVisibilityChanged(boolean visible) {
        isVisible = visible;
        if (visible) {
            // Runs on every change to visible, so loadFragment repeats each time the page is shown
            // again.
            loadFragment();
        }
    }

    /**
     * 可见时加载数据
     */
    protected abstract void loadFragment();

    @Override
    public void setActionBarTitle(String title) {
        // A host that is not a BaseActivity keeps its title unchanged.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setActionBarTitle(title);
        }
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(clazz, null);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        startActivity(BaseActivity.newIntent(getActivity(), clazz, bundle));
    }

    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        startActivityForResult(BaseActivity.newIntent(getActivity(), clazz, bundle), requestCode);
    }
}
