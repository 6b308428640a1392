/*
 * Lists and deletes a customer's consignee addresses for the address maintenance screen.
 * getAddressList takes the query parameter from the view, logs it as JSON, shows a dialog, and on
 * success parses the reply into CustConsigneeModel objects for the view's recycler adapter.
 * delAddressById wraps the id in a CustConsigneeDelParameter and calls the delete action. On a
 * true result it calls getAddressList again, so the list is reloaded from the server rather than
 * edited in place. Every callback closes its dialog first and toasts any error text.
 */
package com.prironor.customer.main.ynyj.presenter.order;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.action.order.AddressMaintenanceAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeDelParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class AddressMaintenancePresenter extends BasePresenter
        implements IPublicPresenter.IAddressMaintenancePresenter {

    private final String TAG = AddressMaintenancePresenter.class.getName();
    private IPublicView.IAddressMaintenanceView mView;
    private IPublicAction.IAddressMaintenanceAction mAction;
    private Context mContext;

    public AddressMaintenancePresenter(IPublicView.IAddressMaintenanceView view) {
        this.mView = view;
        this.mAction = new AddressMaintenanceAction();
        this.mContext = mView.getContext();
    }

    /**
     * 获取地址列表
     */
    @Override
    public void getAddressList() {
        GetPreOrderParameter parameter = mView.getPreOrderParameter();
        DialogUtil.createDialog(mContext, "温馨提示", "正在获取数据...");
        // Gson is used here only to print the request. The reply itself is parsed with fastjson
        // below.
        Log.i(TAG, "---getAddressList:" + new Gson().toJson(parameter));
        mAction.getAddressList(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
                // The reply's string form is read as a JSON array, giving one CustConsigneeModel
                // per address for the adapter.
                List<CustConsigneeModel> list = JSON.parseArray(
                        result.toString(), CustConsigneeModel.class);
                mView.setRecycleViewAdapter(list);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // On failure the adapter is not touched, so any previously shown list stays
                // visible.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据ID删除地址
     *
     * @param addressId 地址ID
     */
    @Override
    public void delAddressById(String addressId) {
        CustConsigneeDelParameter parameter = new CustConsigneeDelParameter();
        // The id is copied exactly as given, and an empty or null id is sent to the action
        // unchanged.
        parameter.CustConsigneeId = addressId;
        DialogUtil.createDialog(mContext, "温馨提示", "正在操作...");
        mAction.delAddressById(parameter, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DialogUtil.dismissDialog();
                // A true result closes this dialog and then opens the reload dialog of
                // getAddressList. A false result leaves the list unchanged and shows no message.
                if (result) {
                    getAddressList();
                }
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // A failed delete leaves the shown list untouched.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
