/*
 * Hosts three department-list tabs (city, in, out) in a ViewPager and keeps a radio-button tab bar
 * in step with it. onCreate binds views and registers listeners before building the pages, so the
 * initial tab selection already runs through those listeners. The presenter is created last and is
 * used only by the refresh button. Tab taps move the pager through onCheckedChanged, swipes
 * restyle the tabs through onPageSelected, and both paths end in one of the three styling helpers.
 * The extras the activity was started with are handed unchanged to every fragment as its
 * arguments.
 */
package com.prironor.customer.main.ynyj.ui.activity.network;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.presenter.network.DeptListPresenter;
import com.prironor.customer.main.ynyj.ui.fragment.CityListFragment;
import com.prironor.customer.main.ynyj.ui.fragment.DeptInListFragment;
import com.prironor.customer.main.ynyj.ui.fragment.DeptOutListFragment;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeptListActivity extends BaseActivity implements IPublicView.IDeptListVeiw, View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private ImageView mReturnIv;
    private ViewPager mViewPager;
    private RadioGroup mTabRgp;
    private RadioButton mCityRdoBtn;
    private RadioButton mDeptInRdoBtn;
    private RadioButton mDeptOutRdoBtn;
    private TextView mRefreshTv;
    private IPublicPresenter.IDeptListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies its own return and refresh controls, so the base action bar is
        // hidden.
        mActionBar.hide();
        setContentView(R.layout.activity_dept_list);
        initView();
        initEvent();
        initFragmentData();
        // Created after the pages are set up; only the refresh click in onClick uses it, and it
        // reports back through this activity as its view.
        mPresenter = new DeptListPresenter(this);
    }

    private void initFragmentData() {
        // The order of this list fixes the page indices used by the switch statements below: city
        // is page 0, "in" is page 1 and "out" is page 2.
        List<Fragment> list = new ArrayList<>();
        list.add(CityListFragment.getInstance());
        list.add(DeptInListFragment.getInstance());
        list.add(DeptOutListFragment.getInstance());
        // The same Bundle is given to all three fragments, so each sees the caller's flags, such
        // as the TYPE_INPUT marker that AddressDetailActivity sends.
        Bundle bundle = getIntent().getExtras();
        CityListFragment.getInstance().setArguments(bundle);
        DeptInListFragment.getInstance().setArguments(bundle);
        DeptOutListFragment.getInstance().setArguments(bundle);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
        // Opens on the "in" page; an offscreen limit of 3 keeps all three pages alive, so
        // switching tabs does not rebuild them.
        mViewPager.setCurrentItem(1);
        mViewPager.setOffscreenPageLimit(3);
        // Because initEvent already registered the listener, this check runs through
        // onCheckedChanged, which styles the tab bar for page 1.
        mDeptInRdoBtn.setChecked(true);
    }

    private void initEvent() {
        mReturnIv.setOnClickListener(this);
        mTabRgp.setOnCheckedChangeListener(this);
        mRefreshTv.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initView() {
        mReturnIv = (ImageView) findViewById(R.id.deptList_returnIv);
        mTabRgp = (RadioGroup) findViewById(R.id.deptList_tabRgp);
        mCityRdoBtn = (RadioButton) findViewById(R.id.deptList_cityRdoBtn);
        mDeptInRdoBtn = (RadioButton) findViewById(R.id.deptList_deptInRdoBtn);
        mDeptOutRdoBtn = (RadioButton) findViewById(R.id.deptList_deptOutRdoBtn);
        mRefreshTv = (TextView) findViewById(R.id.deptList_refreshTv);
        mViewPager = (ViewPager) findViewById(R.id.deptList_viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deptList_returnIv:
                onBackPressed();
                return;
            case R.id.deptList_refreshTv:
                mPresenter.getDeptList();
                return;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each tab id maps to the page index fixed by initFragmentData; for example, checking the
        // out tab moves to page 2 and restyles with setDeptOutChecked.
        switch (checkedId) {
            case R.id.deptList_cityRdoBtn:
                mViewPager.setCurrentItem(0);
                setCityChecked();
                return;
            case R.id.deptList_deptInRdoBtn:
                mViewPager.setCurrentItem(1);
                setDeptInChecked();
                return;
            case R.id.deptList_deptOutRdoBtn:
                mViewPager.setCurrentItem(2);
                setDeptOutChecked();
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes; the helpers' setChecked calls go back
        // through onCheckedChanged, which asks for the page already shown.
        switch (position) {
            case 0:
                setCityChecked();
                break;
            case 1:
                setDeptInChecked();
                break;
            case 2:
                setDeptOutChecked();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The selected tab is drawn white at size 18 and the other two deep gray at 16. All three
     * buttons get setChecked explicitly, so exactly one stays checked; the other two helpers
     * mirror this pattern.
     */
    private void setCityChecked() {
        mCityRdoBtn.setTextColor(getResources().getColor(R.color.white));
        mDeptInRdoBtn.setTextColor(getResources().getColor(R.color.deepGray));
        mDeptOutRdoBtn.setTextColor(getResources().getColor(R.color.deepGray));
        mCityRdoBtn.setTextSize(18);
        mDeptInRdoBtn.setTextSize(16);
        mDeptOutRdoBtn.setTextSize(16);
        mCityRdoBtn.setChecked(true);
        mDeptInRdoBtn.setChecked(false);
        mDeptOutRdoBtn.setChecked(false);
    }

    private void setDeptInChecked() {
        mCityRdoBtn.setTextColor(getResources().getColor(R.color.deepGray));
        mDeptInRdoBtn.setTextColor(getResources().getColor(R.color.white));
        mDeptOutRdoBtn.setTextColor(getResources().getColor(R.color.deepGray));
        mCityRdoBtn.setTextSize(16);
        mDeptInRdoBtn.setTextSize(18);
        mDeptOutRdoBtn.setTextSize(16);
        mCityRdoBtn.setChecked(false);
        mDeptInRdoBtn.setChecked(true);
        mDeptOutRdoBtn.setChecked(false);
    }

    private void setDeptOutChecked() {
        mCityRdoBtn.setTextColor(getResources().getColor(R.color.deepGray));
        mDeptInRdoBtn.setTextColor(getResources().getColor(R.color.deepGray));
        mDeptOutRdoBtn.setTextColor(getResources().getColor(R.color.white));
        mCityRdoBtn.setTextSize(16);
        mDeptInRdoBtn.setTextSize(16);
        mDeptOutRdoBtn.setTextSize(18);
        mCityRdoBtn.setChecked(false);
        mDeptInRdoBtn.setChecked(false);
        mDeptOutRdoBtn.setChecked(true);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for through the view
        // interface.
        return this;
    }
}
