/*
 * Loads the full list of network points from the server and hands it to the choose-network view.
 * The constructor binds the view, creates the near-network action and takes the view's context for
 * dialogs. getNearNetworkList shows a progress dialog, sends a bare BaseParameter, and in the
 * callback closes the dialog before it either parses the JSON reply into Department objects for
 * the view or toasts the error text.
 */
package com.prironor.customer.main.ynyj.presenter.network;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prironor.customer.main.ynyj.action.network.NearNetworkMapAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class ChoiseNetworkPresenter extends BasePresenter implements IPublicPresenter.IChoiseNetworkMapPresenter {

    private final String TAG = ChoiseNetworkPresenter.class.getName();
    private IPublicView.IChoiseNetworkView mView;
    private IPublicAction.INearNetworkMapAction mAction;
    private Context mContext;

    public ChoiseNetworkPresenter(IPublicView.IChoiseNetworkView view) {
        this.mView = view;
        this.mAction = new NearNetworkMapAction();
        // The context comes from the view, so mView has to be assigned first, and the view must
        // return a usable context while it is being constructed.
        this.mContext = mView.getContext();
    }

    /**
     * 获取网点
     */
    @Override
    public void getNearNetworkList() {
        // A new BaseParameter with none of its fields set is sent as the request.
        BaseParameter parameter = new BaseParameter();
        DialogUtil.createDialog(mContext, "温馨提示", "正在获取数据...");

        mAction.getNearNetworkList(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                // The dialog is closed before parsing, so it is already gone if parseArray throws
                // on a malformed reply.
                DialogUtil.dismissDialog();
                // The string form of the result is read as a JSON array, and each element becomes
                // one Department.
                List<Department> departmentList = JSON.parseArray(result.toString(), Department.class);
                mView.setAllNetwork(departmentList);
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // The error string from the callback is shown to the user unchanged as a short
                // toast.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
