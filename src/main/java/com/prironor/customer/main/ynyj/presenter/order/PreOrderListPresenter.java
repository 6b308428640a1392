/*
 * Loads the current customer's pre-orders, deletes them, and opens them for editing.
 * getPreOrderList fetches orders for the cached CustId and passes only those with OrderStatus 0 to
 * the view. postDeletePreOrder and updatePreOrder both act on the order the view reports as
 * selected, so the view needs a selection before either is called.
 */
package com.prironor.customer.main.ynyj.presenter.order;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.action.order.OrderListAction;
import com.prironor.customer.main.ynyj.api.IPreOrderPresenter;
import com.prironor.customer.main.ynyj.api.IPreOrderView;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderDelParameter;
import com.prironor.customer.main.ynyj.ui.activity.order.PreOrderInputActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PreOrderListPresenter extends BasePresenter implements IPreOrderPresenter.IPreOrderListPresenter {

    private final String TAG = PreOrderListPresenter.class.getName();

    private IPreOrderView.IPreOrderListView mView;
    /**
     * Shared by the list fetch and the delete request.
     */
    private IPublicAction.IOrderListAction mAction;

    /*Context*/
    private Context mContext;

    public PreOrderListPresenter(IPreOrderView.IPreOrderListView view) {
        mView = view;
        mAction = new OrderListAction();
        mContext = mView.getContext();
    }

    @Override
    public void getPreOrderList() {
        final GetPreOrderParameter mParameter = new GetPreOrderParameter();
        mParameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");

        DialogUtil.createDialog(mContext, "温馨提示", "正在获取数据...");
        Log.i(TAG, "---getOrderList:" + new Gson().toJson(mParameter));
        mAction.getOrderList(mParameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
                // Orders with any OrderStatus other than 0 are dropped: from statuses 0, 1, 0 the
                // view receives two orders, and an empty result gives it an empty list.
                List<PreOrderModel> list = JSON.parseArray(result.toString(), PreOrderModel.class);
                List<PreOrderModel> preOrderModelList = new ArrayList<>();
                for (PreOrderModel preOrderModel : list) {
                    if (preOrderModel.OrderStatus == 0){
                        preOrderModelList.add(preOrderModel);
                    }
                }
                mView.showListView(preOrderModelList);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // On failure the server text is toasted, and the view's list is not replaced.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void postDeletePreOrder() {
        // The selected order is captured before the request, so the callback removes that same
        // object even if the selection changes meanwhile.
        final PreOrderModel selectPreOrder = mView.getSelectPreOrder();

        PreOrderDelParameter preOrderDelParameter = new PreOrderDelParameter();
        preOrderDelParameter.PreOrderId = selectPreOrder.PreOrderId;

        DialogUtil.createDialog(mContext, "温馨提示", "正在操作...");
        mAction.delOrderByOrderId(preOrderDelParameter, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DialogUtil.dismissDialog();
                // The row is removed only after the success callback; the Boolean result is not
                // inspected.
                mView.remove(selectPreOrder);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void updatePreOrder() {
        // No request is made here. The selected model goes to PreOrderInputActivity in the bundle
        // under the key PreOrderModel.class.getName().
        PreOrderModel selectPreOrder = mView.getSelectPreOrder();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PreOrderModel.class.getName(), selectPreOrder);
        mView.startActivity(PreOrderInputActivity.class, bundle);
    }
}
