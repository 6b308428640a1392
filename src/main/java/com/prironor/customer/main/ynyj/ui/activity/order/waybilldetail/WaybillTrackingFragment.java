package com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.WaybillTrackingAdapter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.OrderEventTnt;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.customer.main.ynyj.presenter.order.WaybillListPresenter;
import com.prironor.tms.main.core.BaseFragment;

import java.util.List;

/**
 * Shows the tracking events of one order. It reuses WaybillListPresenter, which reads the order
 * number through getWaybillNum().
 */
public class WaybillTrackingFragment extends BaseFragment implements IPublicView.IWaybillListView {
    private RecyclerView mRlv;
    private WaybillTrackingAdapter adapter;
    GetOrderListParameter parameter=null;
    private WaybillListPresenter presenter;
    Context mContext;

    public WaybillTrackingFragment(){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.waybill_tracking_fragment, container, false);
        mContext=getActivity();
        // The presenter is created here, before onViewCreated starts the query.
        presenter=new WaybillListPresenter(this);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // The parameter is built only when arguments exist. Without them, getWaybillNum()
            // returns null. Only OrderNo is set.
            parameter=new GetOrderListParameter();
            parameter.OrderNo=bundle.getString(WaybillDetailActivity.class.getName());
        }
        return view;
    }

    @Override
    protected void loadFragment() {

    }

    /**
     * Called immediately after {@link #onCreateView}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created. The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initView must come first so that mRlv exists when setRecycleViewTrackingAdapter fills
        // it.
        initData();
    }

    @Override
    public GetOrderListParameter getWaybillNum() {
        return parameter;
    }

    @Override
    public void setRecycleViewAdapter(List<OrderModel> orderRespList) {
    }

    @Override
    public void setRecycleViewTrackingAdapter(List<OrderEventTnt> orderRespList) {
        // The first result for a view creates the adapter and attaches it. Later results replace
        // its data and refresh the whole list.
        if (adapter == null || mRlv.getAdapter() != adapter) {
            //第一次加载列表时是进入此方法的，通过点击更新时会进入else
            adapter = new WaybillTrackingAdapter(mContext, orderRespList);
            mRlv.setLayoutManager(new LinearLayoutManager(mContext));
            mRlv.setAdapter(adapter);
        } else {
            //始化Recycleview配置项后更新数据
            adapter.setData(orderRespList);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        presenter.getWaybillTracking();
    }

    private void initView(View view) {
        mRlv = (RecyclerView) view.findViewById(R.id.waybillTracking_Rlv);
    }
}
