/*
 * Shows one waybill as a header plus two swipeable pages: tracking at page 0 and details at page
 * 1. The order comes from the intent extras under WaybillListActivity's class name. Its number and
 * route fill the header. The whole model goes to the details page and only the order number goes
 * to the tracking page, each through fragment arguments keyed by this class's name. Tapping a tab
 * moves the pager, and swiping reaches onPageSelected. Both paths set the same tab colours and
 * underlines, so the tabs always match the page that is showing.
 */
package com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.WaybillDetailFragAdapter;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.ui.activity.order.WaybillListActivity;
import com.prironor.tms.main.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单明细界面
 */

public class WaybillDetailActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private ViewPager vp;
    private TextView mOrderNoTv;
    private TextView mOrderAddressTv;
    private LinearLayout mSelectDetailLl;
    private LinearLayout mSelectTrackingLl;
    private TextView mSelectDetailTv;
    private View mSelectDetailView;
    private TextView mSelectTrackingTv;
    private View mSelectTrackingView;
    /**
     * Created only when extras are present; it gets the whole OrderModel as a serializable
     * argument.
     */
    private WaybillDetailFragment waybillDetailFragment;
    /**
     * Gets only the order number, which it uses to request tracking events.
     */
    private WaybillTrackingFragment waybillTrackingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("运单详情");
        setContentView(R.layout.activity_waybill_detail);
        initView();
        initEvent();
        // The views must be found before this runs, because it writes the header text and attaches
        // the adapter to vp.
        initViewPager();
    }

    private void initEvent() {
        mSelectDetailLl.setOnClickListener(this);
        mSelectTrackingLl.setOnClickListener(this);
        vp.addOnPageChangeListener(this);
    }

    private void initView() {
        mOrderNoTv = (TextView) findViewById(R.id.waybillDetail_orderNoTv);
        mOrderAddressTv = (TextView) findViewById(R.id.waybillDetail_orderAddressTv);
        mSelectDetailLl = (LinearLayout) findViewById(R.id.waybillDetail_selectDetailLl);
        mSelectDetailTv = (TextView) findViewById(R.id.waybillDetail_selectDetailTv);
        mSelectDetailView = findViewById(R.id.waybillDetail_selectDetailView);
        mSelectTrackingLl = (LinearLayout) findViewById(R.id.waybillDetail_selectTrackingLl);
        mSelectTrackingTv = (TextView) findViewById(R.id.waybillDetail_selectTrackingTv);
        mSelectTrackingView = findViewById(R.id.waybillDetail_selectTrackingView);
        vp = (ViewPager) findViewById(R.id.waybillDetail_viewpager);
    }

    private void initViewPager() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            OrderModel model = (OrderModel) (bundle.get(WaybillListActivity.class.getName()));
            mOrderNoTv.setText(model.OrderNo);
            // The route is shown as the billing department, then an arrow, then the destination
            // department, for example "A-->B".
            mOrderAddressTv.setText(model.BillDeptName + "-->" + model.DiscDeptName);

            //创建Fragment
            waybillDetailFragment = new WaybillDetailFragment();
            Bundle detailArgs = new Bundle();
            // The detail fragment reads its model back under this same key in onCreateView.
            detailArgs.putSerializable(WaybillDetailActivity.class.getName(), model);
            waybillDetailFragment.setArguments(detailArgs);

            waybillTrackingFragment = new WaybillTrackingFragment();
            Bundle trackingArgs = new Bundle();
            // The tracking fragment reads this order number under the same key.
            trackingArgs.putString(WaybillDetailActivity.class.getName(), model.OrderNo);
            waybillTrackingFragment.setArguments(trackingArgs);
        }
        //将Fragment添加到集合中
        List<Fragment> list = new ArrayList<>();
        // The order added here fixes the page indexes: tracking is page 0 and details is page 1.
        // onClick and onPageSelected both depend on these indexes.
        list.add(waybillTrackingFragment);
        list.add(waybillDetailFragment);
        //给ViewPager设置适配器
        WaybillDetailFragAdapter adapter = new WaybillDetailFragAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        //设置ViewPager的默认页面
        vp.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.waybillDetail_selectTrackingLl:
                // Page 0 is the tracking fragment, as set by the list order in initViewPager.
                vp.setCurrentItem(0);
                //跟踪颜色显示
                mSelectTrackingTv.setTextColor(getResources().getColor(R.color.skyBlue));
                mSelectTrackingView.setVisibility(View.VISIBLE);
                //详请隐藏
                mSelectDetailTv.setTextColor(getResources().getColor(R.color.deepGray));
                mSelectDetailView.setVisibility(View.GONE);
                break;
            case R.id.waybillDetail_selectDetailLl:
                // Page 1 is the details fragment.
                vp.setCurrentItem(1);
                //详情颜色显示
                mSelectDetailTv.setTextColor(getResources().getColor(R.color.skyBlue));
                mSelectDetailView.setVisibility(View.VISIBLE);
                //跟踪隐藏
                mSelectTrackingTv.setTextColor(getResources().getColor(R.color.deepGray));
                mSelectTrackingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only index 1 means details; every other index, including 0, styles the tracking tab as
        // active.
        if (position == 1) {
            //详情颜色显示
            mSelectDetailTv.setTextColor(getResources().getColor(R.color.skyBlue));
            mSelectDetailView.setVisibility(View.VISIBLE);
            //跟踪隐藏
            mSelectTrackingTv.setTextColor(getResources().getColor(R.color.deepGray));
            mSelectTrackingView.setVisibility(View.GONE);
        } else {
            //跟踪颜色显示
            mSelectTrackingTv.setTextColor(getResources().getColor(R.color.skyBlue));
            mSelectTrackingView.setVisibility(View.VISIBLE);
            //详情隐藏
            mSelectDetailTv.setTextColor(getResources().getColor(R.color.deepGray));
            mSelectDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
