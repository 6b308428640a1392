/*
 * Turns the pre-order form held by the view into a server request and reports the outcome back to
 * the view. savePreOrder is the main path: it reads the form, validates it with
 * checkPreOrderInput, maps it to a PreOrderEditParameter, and commits it through the order action.
 * On success it may store the consignee and shipper, then asks the view to clear the form and show
 * a summary built by formatPreOrder. getVipInfo separately fills VIP details into the view when
 * the form carries a contract number. Dialogs and resources use the context taken from the view in
 * the constructor.
 */
package com.prironor.customer.main.ynyj.presenter.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.action.order.AddressDetailAction;
import com.prironor.customer.main.ynyj.action.order.AddressMaintenanceAction;
import com.prironor.customer.main.ynyj.action.order.OrderListAction;
import com.prironor.customer.main.ynyj.api.IPreOrderPresenter;
import com.prironor.customer.main.ynyj.api.IPreOrderView;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceShipper;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.entity.model.VipInfo;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeEditParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderEditParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class PreOrderInputPresenter extends BasePresenter implements IPreOrderPresenter.IPreOrderInputPresenter {

    private final String TAG = PreOrderInputPresenter.class.getName();

    private IPreOrderView.IPreOrderInputView mView;
    /**
     * One order action instance serves both commitOrder and getVipInfo for the presenter's
     * lifetime.
     */
    private IPublicAction.IOrderListAction mAction;

    /**
     * Taken from the view once at construction; used for the progress and error dialogs and for
     * the item_pkg5 string resource.
     */
    private Context mContext;

    public PreOrderInputPresenter(IPreOrderView.IPreOrderInputView iView) {
        mView = iView;
        mAction = new OrderListAction();
        mContext = mView.getContext();
    }

    @Override
    public void savePreOrder() {
        // The form is read once, and this same object is used for validation, the request, the
        // follow-up saves and the summary.
        final PreOrderModel preOrderInput = mView.getPreOrderInput();
        // Validation shows its own toast, so a failed check just ends the save with nothing sent.
        if (!checkPreOrderInput(preOrderInput)) {
            return;
        }

        final PreOrderEditParameter parameter = getPreOrderEditParameter(preOrderInput);
        // Both callbacks dismiss this progress dialog, so every outcome of commitOrder closes it.
        DialogUtil.createDialog(mContext, "温馨提示", "正在保存...");
        Log.i(TAG, "---savePreOrder:" + new Gson().toJson(parameter));
        mAction.commitOrder(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                DialogUtil.dismissDialog();
                Toast.makeText(X.app(), "保存成功", Toast.LENGTH_SHORT).show();
                // The consignee goes to the address book only when isConsignee is false;
                // saveConsignee then skips it if the mobile is already listed.
                if (!preOrderInput.isConsignee) {
                    saveConsignee(preOrderInput);
                }

                // Shipper details are remembered locally only for orders without a contract
                // number, which is the case where the shipper's mobile becomes the order number.
                if (TextUtils.isEmpty(preOrderInput.ContractNo)) {
                    SharedPreferenceShipper.getInstance().saveShipper(preOrderInput);
                }

                // The summary dialog gets a new model built from the captured input, not from the
                // view's form.
                mView.clearPreOrderInput();
                mView.showDialogPrOrder(formatPreOrder(preOrderInput));
            }

            @Override
            public void onError(String result) {
                DialogUtil.dismissDialog();
                // The server's message is shown in an alert, and the form is not cleared, so the
                // user can send it again.
                DialogUtil.showErrorAlertDialog(mContext, "提示", result);
            }
        });
    }

    /**
     * 客户VIP信息
     * */
    @Override
    public void getVipInfo() {
        PreOrderModel preOrderInput = mView.getPreOrderInput();
        // Runs only when the form holds a contract number; the request itself sends the cached
        // VipNo preference as ContractNo, not the form's value.
        if (!TextUtils.isEmpty(preOrderInput.ContractNo)) {
            CustBindVipParameter parameter = new CustBindVipParameter();
            parameter.ContractNo = SharedPreferenceCache.getInstance().getPres("VipNo");
            Log.i(TAG, "---getVipInfo:" + new Gson().toJson(parameter));
            mAction.getVipInfo(parameter, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    // Only the first parsed entry is used; its name, mobile and address are passed
                    // through CommonUtil.judgmentTxtValue before the view shows them.
                    List<VipInfo> list = JSON.parseArray(result.toString(), VipInfo.class);
                    VipInfo vipInfo = list.get(0);
                    vipInfo.CustomerName = CommonUtil.judgmentTxtValue(vipInfo.CustomerName);
                    vipInfo.ShipperMobile = CommonUtil.judgmentTxtValue(vipInfo.ShipperMobile);
                    vipInfo.ContractAddress = CommonUtil.judgmentTxtValue(vipInfo.ContractAddress);
                    mView.setViewVip(vipInfo);
                }

                // Failures are ignored, and the view's VIP fields stay unchanged.
                @Override
                public void onError(String result) {

                }
            });
        }
    }

    @Override
    public void saveConsignee(PreOrderModel preOrderModel) {
        try {
            final CustConsigneeEditParameter parameter = new CustConsigneeEditParameter();
            // OpeType 1 is sent with every consignee record built here.
            parameter.OpeType = 1;
            parameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");
            parameter.Consignee = preOrderModel.Consignee;
            parameter.ConsigneeMobile = preOrderModel.ConsigneeMobile;
            parameter.DiscDeptName = preOrderModel.DiscDeptName;
            parameter.ConsigneeAddr = preOrderModel.ConsigneeAddr;

            // The address list is fetched for the same cached CustId so the new consignee can be
            // checked for duplicates before it is saved.
            GetPreOrderParameter getPreOrderParameter = new GetPreOrderParameter();
            getPreOrderParameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");

            IPublicAction.IAddressMaintenanceAction addressMaintenanceAction = new AddressMaintenanceAction();
            addressMaintenanceAction.getAddressList(getPreOrderParameter, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    List<CustConsigneeModel> list = JSON.parseArray(result.toString(), CustConsigneeModel.class);
                    boolean isSave = true;
                    // Duplicates are matched on ConsigneeMobile alone. If the list holds
                    // 13800000000, a new consignee with that mobile is not posted even when the
                    // name differs; an empty list always leads to a post.
                    for (CustConsigneeModel model : list) {
                        if (TextUtils.equals(model.ConsigneeMobile, parameter.ConsigneeMobile)) {
                            isSave = false;
                            break;
                        }
                    }
                    if (isSave) {
                        postConsignee(parameter);
                    }
                }

                // If the list can't be fetched, the consignee is posted without the duplicate
                // check.
                @Override
                public void onError(String result) {
                    postConsignee(parameter);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the consignee record to the address detail action; the result is only logged and never
     * reaches the view.
     */
    private void postConsignee(CustConsigneeEditParameter parameter) {
        Log.i(TAG, "---saveConsignee:" + new Gson().toJson(parameter));
        AddressDetailAction action = new AddressDetailAction();
        action.saveAddressDetail(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                Log.i(TAG, "---已经维护收货人信息");
            }

            @Override
            public void onError(String result) {
                Log.i(TAG, "---onError:" + result);
            }
        });
    }

    /**
     * 1、如果合同号不为空，则运送单号为合同号
     * 2、如果合同号为空，则运送单号为发货人电话号码
     * */
    private PreOrderEditParameter getPreOrderEditParameter(PreOrderModel preOrderInput) {
        PreOrderEditParameter parameter = new PreOrderEditParameter();
        // Fields wrapped in CommonUtil.judgmentTxtValue go through that helper, while DiscDeptName
        // and the consignee fields are copied as entered.
        parameter.PreOrderId = CommonUtil.judgmentTxtValue(preOrderInput.PreOrderId);
        parameter.OpeType = preOrderInput.OpeType;
        parameter.BillDeptName = CommonUtil.judgmentTxtValue(preOrderInput.BillDeptName);
        parameter.DiscDeptName = preOrderInput.DiscDeptName;
        //收货人信息
        parameter.Consignee = preOrderInput.Consignee;
        parameter.ConsigneeMobile = preOrderInput.ConsigneeMobile;
        parameter.ConsigneeAddr = preOrderInput.ConsigneeAddr;
        //发货人，不可能为空
        parameter.Shipper = CommonUtil.judgmentTxtValue(preOrderInput.Shipper);
        parameter.ShipperMobile = CommonUtil.judgmentTxtValue(preOrderInput.ShipperMobile);
        parameter.ShipperAddr = CommonUtil.judgmentTxtValue(preOrderInput.ShipperAddr);

        // An empty item description is sent as the fixed text 无.
        parameter.ItemDesc = TextUtils.isEmpty(preOrderInput.ItemDesc) ? "无" : preOrderInput.ItemDesc;

        // ItemPkg is the quantity followed by the item_pkg5 string, so TotalQty 3 gives "3" plus
        // that resource text.
        parameter.ItemPkg = preOrderInput.TotalQty+mContext.getResources().getString(R.string.item_pkg5);

        parameter.TotalQty = preOrderInput.TotalQty;
        parameter.TotalKgs = preOrderInput.TotalKgs;
        parameter.TotalCbm = preOrderInput.TotalCbm;
        parameter.IsForHd = preOrderInput.IsForHd;
        parameter.HdCount = preOrderInput.HdCount;
        parameter.IsForDelivery = preOrderInput.IsForDelivery;
        parameter.IsForPick = preOrderInput.IsForPick;
        parameter.AmountFreight = 0;//不用填写
        parameter.AmountFreightPt = preOrderInput.AmountFreightPt;
        parameter.AmountShf = preOrderInput.AmountShf;
        parameter.AmountShfPt = preOrderInput.AmountShfPt;
        // AmountCod is a string in the model. It is converted through CommonUtil.judgmentCostValue
        // and parsed to a double, the same conversion the 50000 check uses.
        parameter.AmountCod = Double.parseDouble(CommonUtil.judgmentCostValue(preOrderInput.AmountCod));
        parameter.AmountBxf = preOrderInput.AmountBxf;

        // CustName takes the raw Shipper text, without the judgmentTxtValue call applied to
        // Shipper above.
        parameter.CustName = preOrderInput.Shipper;
        parameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");
        parameter.Xlong = preOrderInput.Xlong;
        parameter.Ylati = preOrderInput.Ylati;
        if (!TextUtils.isEmpty(preOrderInput.ContractNo)) {
            parameter.PreOrderNo = preOrderInput.ContractNo;
        } else {
            parameter.PreOrderNo = preOrderInput.ShipperMobile;
        }
        // ContractNo is still sent on its own, whether it is empty or not.
        parameter.ContractNo = preOrderInput.ContractNo;

        //下单站默认为空
        parameter.DestDeptName = "";

        return parameter;
    }

    private boolean checkPreOrderInput(PreOrderModel preOrderInput) {
        // Checks run in order and only the first failure is reported; reaching the final else is
        // the only way to return true.
        if (TextUtils.isEmpty(preOrderInput.DiscDeptName)) {
            Toast.makeText(X.app(), "请输入目的站", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(preOrderInput.Consignee)) {
            Toast.makeText(X.app(), "请输入收货人", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(preOrderInput.ConsigneeMobile)) {
            Toast.makeText(X.app(), "请输入收货人电话", Toast.LENGTH_SHORT).show();
        } else if(preOrderInput.ConsigneeMobile.length()!=7
                && preOrderInput.ConsigneeMobile.length()!=8
                && preOrderInput.ConsigneeMobile.length()!=9
                && preOrderInput.ConsigneeMobile.length()!=10
                && preOrderInput.ConsigneeMobile.length()!=11){
            Toast.makeText(X.app(),"请输入7位、8位、9位、10位、11位收货人电话",Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(preOrderInput.Shipper)) {
            Toast.makeText(X.app(), "请输入发货人", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(preOrderInput.ShipperMobile)) {
            Toast.makeText(X.app(), "请输入发货人电话", Toast.LENGTH_SHORT).show();
        } else if(preOrderInput.ShipperMobile.length()!=7
                && preOrderInput.ShipperMobile.length()!=8
                && preOrderInput.ShipperMobile.length()!=9
                && preOrderInput.ShipperMobile.length()!=10
                && preOrderInput.ShipperMobile.length()!=11){
            Toast.makeText(X.app(),"请输入7位、8位、9位、10位、11位发货人电话",Toast.LENGTH_SHORT).show();
        } else if (preOrderInput.TotalQty<=0) {
            Toast.makeText(X.app(), "请输入货物件数", Toast.LENGTH_SHORT).show();
        } else if (preOrderInput.IsForHd == 0 && preOrderInput.HdCount > 0) {
            Toast.makeText(X.app(), "不带回单请无选择回单份数", Toast.LENGTH_SHORT).show();
        } else if (preOrderInput.AmountFreightPt != preOrderInput.AmountShfPt) {
            Toast.makeText(X.app(), "送货费结算方式请与运费结算方式保持一致", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(preOrderInput.AmountCod)) {
            Toast.makeText(X.app(), "无代收款请录入0", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(CommonUtil.judgmentCostValue(preOrderInput.AmountCod))>50000) {
            Toast.makeText(X.app(), "代收款不能超过50000", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * 格式化单号数据
     * 1、如果合同号不为空，则运单号为合同号
     * 2、如果合同号为空，则运单号为发货人电话号码
     * */
    private PreOrderModel formatPreOrder(PreOrderModel model) {
        // Builds a fresh model holding only the fields the summary shows, and leaves the input
        // model untouched.
        PreOrderModel preOrderModel = new PreOrderModel();

        if (!TextUtils.isEmpty(model.ContractNo)) {
            preOrderModel.PreOrderNo = model.ContractNo;
        } else {
            preOrderModel.PreOrderNo = model.ShipperMobile;
        }

        preOrderModel.DiscDeptName = model.DiscDeptName;
        // AmountFreightPt is a 1-based index into the amount_freight_pt array, so value 1 picks
        // the first label.
        String[] amountFreightPts = X.app().getResources().getStringArray(R.array.amount_freight_pt);
        preOrderModel.AmountFreightPtPrint = amountFreightPts[model.AmountFreightPt-1];
        preOrderModel.TotalQty = model.TotalQty;
        preOrderModel.AmountCod = CommonUtil.judgmentCostValue(model.AmountCod);
        preOrderModel.ShipperMobile = model.ShipperMobile;
        preOrderModel.Consignee = model.Consignee;
        preOrderModel.ConsigneeMobile = model.ConsigneeMobile;
        preOrderModel.ConsigneeAddr = CommonUtil.judgmentTxtValue(model.ConsigneeAddr);
        // PreOrderId is filled with the order number chosen above, not the input's PreOrderId.
        preOrderModel.PreOrderId = preOrderModel.PreOrderNo;
        return preOrderModel;
    }
}
