/*
 * Checks and submits a consignee address entered on the address detail screen. saveAddressDetail
 * takes the parameter from the view and requires consignee, mobile and address to be non-empty. It
 * checks the mobile with CommonUtil.isTelphone, and only then shows a dialog and calls the save
 * action. On success the toast wording depends on the hosting AddressDetailActivity's mOpeType,
 * and the screen is finished whether or not the result is true. On error the dialog closes, the
 * message is toasted and the screen stays open so the user can retry.
 */
package com.prironor.customer.main.ynyj.presenter.order;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.action.order.AddressDetailAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeEditParameter;
import com.prironor.customer.main.ynyj.ui.activity.order.AddressDetailActivity;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

public class AddressDetailPresenter extends BasePresenter
        implements IPublicPresenter.IAddressDetailPresenter {

    private final String TAG = AddressDetailPresenter.class.getName();
    private IPublicView.IAddressDetailView mView;
    private IPublicAction.IAddressDetailAction mAction;
    private Context mContext;

    public AddressDetailPresenter(IPublicView.IAddressDetailView view) {
        this.mView = view;
        this.mAction = new AddressDetailAction();
        // mContext is later cast to AddressDetailActivity, so the view's context has to be that
        // activity.
        this.mContext = mView.getContext();
    }

    /**
     * 保存收货地址
     */
    @Override
    public void saveAddressDetail() {
        CustConsigneeEditParameter parameter = mView.getAddressModule();
        // All three fields must be non-empty. If any one is missing, the request is skipped and
        // the fill-in prompt below is shown.
        if (!TextUtils.isEmpty(parameter.Consignee)
                && !TextUtils.isEmpty(parameter.ConsigneeMobile)
                && !TextUtils.isEmpty(parameter.ConsigneeAddr)) {
            // Presence is checked first, then format. An invalid number stops the save with a
            // "wrong phone format" toast.
            if (!CommonUtil.isTelphone(parameter.ConsigneeMobile)) {
                Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                DialogUtil.createDialog(mContext, "温馨提示", "正在提交数据...");
                mAction.saveAddressDetail(parameter, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DialogUtil.dismissDialog();
                        // A false result shows no message, but the screen is still finished by the
                        // call below.
                        if (result) {
                            // An mOpeType of 2 shows "修改成功" (modified); any other value shows
                            // "添加成功" (added).
                            if (((AddressDetailActivity) mContext).mOpeType == 2) {
                                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                        mView.finishThis();
                    }

                    @Override
                    public void onError(String result) {
                        DialogUtil.dismissDialog();
                        // After a failed save the form is kept, so no input is lost.
                        Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // This is shown when the consignee, mobile or address is empty.
            Toast.makeText(mContext, "请填写收货人相关信息", Toast.LENGTH_SHORT).show();
        }
    }


}
