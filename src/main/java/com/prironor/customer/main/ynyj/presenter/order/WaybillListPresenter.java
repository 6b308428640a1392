/*
 * Searches waybills and loads their tracking events, both from the query the view builds through
 * getWaybillNum. getWaybillList always sends the query and hands the parsed OrderModel list to the
 * view's list adapter. getWaybillTracking first needs a non-null OrderNo, then hands the parsed
 * OrderEventTnt entries to the tracking adapter. Each request shows a progress dialog that both
 * callbacks dismiss, and failures are toasted with the server's text.
 */
package com.prironor.customer.main.ynyj.presenter.order;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.action.order.WaybillListAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.OrderEventTnt;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class WaybillListPresenter extends BasePresenter implements IPublicPresenter.IWaybillSearchPresenter {

    private final String TAG = WaybillListPresenter.class.getName();

    private IPublicView.IWaybillListView mView;
    /**
     * One waybill action serves both the list search and the tracking request.
     */
    private IPublicAction.IWaybillListAction mAction;

    /*Context*/
    private Context mContext;

    public WaybillListPresenter(IPublicView.IWaybillListView view) {
        mView = view;
        mAction = new WaybillListAction();
        mContext = mView.getContext();
    }

    @Override
    public void getWaybillList() {
        // The view supplies the whole query object, and this method adds nothing to it.
        final GetOrderListParameter mParameter = mView.getWaybillNum();

        DialogUtil.createDialog(mContext, "温馨提示", "正在获取数据...");
        Log.i(TAG, "---getWaybillList:" + new Gson().toJson(mParameter));
        mAction.getWaybillList(mParameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
                // The response string is parsed as a JSON array of OrderModel and passed on
                // unfiltered.
                List<OrderModel> list = JSON.parseArray(result.toString(), OrderModel.class);
                mView.setRecycleViewAdapter(list);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getWaybillTracking() {
        GetOrderListParameter mParameter = mView.getWaybillNum();
        // Only a null OrderNo is stopped here; an empty string still goes to the server. No dialog
        // is opened on this path, so none needs dismissing.
        if(mParameter.OrderNo == null){
            Toast.makeText(X.app(), "运单号不存在", Toast.LENGTH_SHORT).show();
        }else {
            DialogUtil.createDialog(mContext, "温馨提示", "正在获取数据...");

            mAction.getWaybillTracking(mParameter, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    DialogUtil.dismissDialog();
                    List<OrderEventTnt> orderEventTntList = JSON.parseArray(result.toString(), OrderEventTnt.class);
                    mView.setRecycleViewTrackingAdapter(orderEventTntList);
                }

                @Override
                public void onError(String result) {
                    DialogUtil.dismissDialog();
                    Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
