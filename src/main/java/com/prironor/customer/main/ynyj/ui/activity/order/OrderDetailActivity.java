/*
 * Shows one pre-order's sender, receiver, goods and charge fields, read from the PreOrderModel
 * passed by the caller. onCreate takes the model from the extras, binds the views, then copies the
 * model into them field by field. Nothing is read back from the fields or sent anywhere.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.util.CommonUtil;

public class OrderDetailActivity extends BaseActivity {
    private EditText mSenderNameET;
    private EditText mSenderPhoneET;
    private TextView mBillDeptNameET;
    private EditText mSenderAddressET;
    private EditText mReceiverNameET;
    private EditText mReceiverPhoneET;
    private TextView mDiscDeptNameET;
    private EditText mReceiverAddressET;
    private EditText mGoodsNameET;
    private EditText mGoodsCountET;
    private EditText mGoodsWeightET;
    private EditText mGoodsVolumeET;
    private EditText mYfET;
    private EditText mAmountCodET;
    private EditText mBjjeET;
    private TextView mHdTv;
    private TextView mShTv;
    private TextView mYfTv;
    private PreOrderModel mPreOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setActionBarTitle("订单详情");
        // The model is expected under PreOrderListActivity's class name; initData dereferences it
        // without a check, so the caller must supply it.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            mPreOrderModel = (PreOrderModel) bundle.getSerializable(PreOrderListActivity.class.getName());
        }
        initView();
        // initView must run first, because initData writes into the bound views.
        initData();
    }

    private void initView() {
        mSenderNameET = (EditText) findViewById(R.id.orderInput_senderNameET);
        mSenderPhoneET = (EditText) findViewById(R.id.orderInput_senderPhoneET);
        mBillDeptNameET = (TextView) findViewById(R.id.orderInput_billDeptNameET);
        mSenderAddressET = (EditText) findViewById(R.id.orderInput_sendAddressET);
        mReceiverNameET = (EditText) findViewById(R.id.orderInput_receiverNameET);
        mReceiverPhoneET = (EditText) findViewById(R.id.orderInput_receiverPhoneET);
        mDiscDeptNameET = (TextView) findViewById(R.id.orderInput_discDeptNameET);
        mReceiverAddressET = (EditText) findViewById(R.id.orderInput_receiveAddressET);
        mGoodsNameET = (EditText) findViewById(R.id.orderInput_goodsNameET);
        mGoodsCountET = (EditText) findViewById(R.id.orderInput_goodsCountET);
        mGoodsWeightET = (EditText) findViewById(R.id.orderInput_goodsWeightET);
        mGoodsVolumeET = (EditText) findViewById(R.id.orderInput_goodsVolumeET);
        mYfET = (EditText) findViewById(R.id.orderInput_yfET);
        mAmountCodET = (EditText) findViewById(R.id.orderInput_amountCodET);
        mBjjeET = (EditText) findViewById(R.id.orderInput_bjjeET);
        mHdTv = (TextView) findViewById(R.id.orderInput_hdTv);
        mShTv = (TextView) findViewById(R.id.orderInput_shTv);
        mYfTv = (TextView) findViewById(R.id.orderInput_yfTv);

    }

    private void initData() {
        mSenderNameET.setText(mPreOrderModel.Shipper);
        mSenderPhoneET.setText(mPreOrderModel.ShipperMobile);
        mBillDeptNameET.setText(mPreOrderModel.BillDeptName);
        mSenderAddressET.setText(mPreOrderModel.ShipperAddr);
        mReceiverNameET.setText(mPreOrderModel.Consignee);
        mReceiverPhoneET.setText(mPreOrderModel.ConsigneeMobile);
        mDiscDeptNameET.setText(mPreOrderModel.DiscDeptName);
        mReceiverAddressET.setText(mPreOrderModel.ConsigneeAddr);
        mGoodsNameET.setText(mPreOrderModel.ItemDesc);
        // Numeric fields are shown through String.valueOf, so the text is Java's default form of
        // the number.
        mGoodsWeightET.setText(String.valueOf(mPreOrderModel.TotalKgs));
        mGoodsVolumeET.setText(String.valueOf(mPreOrderModel.TotalCbm));
        // IsForHd and IsForDelivery are used directly as 0-based indexes into their string arrays,
        // so 0 shows the first entry; a value past the end of the array throws.
        mHdTv.setText(getResources().getStringArray(R.array.hd_mode_array)[mPreOrderModel.IsForHd]);
        mShTv.setText(getResources().getStringArray(R.array.send_goods_array)[mPreOrderModel.IsForDelivery]);
        // AmountFreightPt counts from 1, so 1 selects element 0 of amount_freight_pt and 3 selects
        // element 2, while 0 would fall outside the array.
        mYfTv.setText(getResources().getStringArray(R.array.amount_freight_pt)[mPreOrderModel.AmountFreightPt-1]);
        mYfET.setText(String.valueOf(mPreOrderModel.AmountFreight));
        // The COD amount goes through CommonUtil.judgmentCostValue, while the other amounts use
        // String.valueOf.
        mAmountCodET.setText(CommonUtil.judgmentCostValue(mPreOrderModel.AmountCod));
        mBjjeET.setText(String.valueOf(mPreOrderModel.AmountBxf));
        mGoodsCountET.setText(mPreOrderModel.ItemPkg);
    }
}
