/*
 * Fills the waybill details page from the OrderModel passed in the fragment arguments.
 * onCreateView inflates the layout and takes the model, falling back to an empty OrderModel with a
 * toast when no arguments exist. onViewCreated then finds the text views and copies the model into
 * them. Along the way, the sender and receiver names and phone numbers are rewritten in place by
 * CommonUtils before they are shown.
 */
package com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.tms.main.core.BaseFragment;

public class WaybillDetailFragment extends BaseFragment {

    private TextView mSenderNameTv;
    private TextView mSenderPhoneTv;
    private TextView mSenderAddressTv;
    private TextView mReceiverNameTv;
    private TextView mReceiverPhoneTv;
    private TextView mReceiverAddressTv;
    private TextView mGoodsNameTv;
    private TextView mGoodsCountTv;
    private TextView mGoodsWeightTv;
    private TextView mGoodsVolumeTv;
    private TextView mHdTv;
    private TextView mShTv;
    private TextView mYfTv;
    private TextView mDshkTv;
    private TextView mBjjeTv;
    /**
     * Set in onCreateView, so initData can use it without a null check.
     */
    private OrderModel model;
    Context mContext;


    /**
     * A public no-argument constructor lets Android re-create the fragment itself. Its data is
     * passed through arguments, not through the constructor.
     */
    public WaybillDetailFragment(){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.waybill_detail_fragment, container, false);
        mContext=getActivity();
        Bundle bundle = getArguments();
        if(bundle!=null){
            // The key must match the one WaybillDetailActivity uses when it puts the model into
            // the arguments.
            model = (OrderModel) bundle.getSerializable(WaybillDetailActivity.class.getName());
        }else{
            // An empty model keeps initData from failing when no arguments were passed; the fields
            // then show their default values.
            model=new OrderModel();
            Toast.makeText(getActivity(),"数据未获取",Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    protected void loadFragment(){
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
        // initView must run first, because initData writes into the views it finds.
        initData();
    }

    private void initData() {
        // The formatted values overwrite the model's own fields, so anything that reads this model
        // afterwards sees the formatted names and numbers.
        model.Shipper= CommonUtils.formatName(model.Shipper);
        model.ShipperMobile= CommonUtils.formatMobile(model.ShipperMobile);
        model.Consignee= CommonUtils.formatName(model.Consignee);
        model.ConsigneeMobile= CommonUtils.formatMobile(model.ConsigneeMobile);
        mSenderNameTv.setText(model.Shipper);
        mSenderPhoneTv.setText(model.ShipperMobile);
        mSenderAddressTv.setText(model.BillDeptName);
        mReceiverNameTv.setText(model.Consignee);
        mReceiverPhoneTv.setText(model.ConsigneeMobile);
        mReceiverAddressTv.setText(model.ConsigneeAddr);
        mGoodsNameTv.setText(model.ItemDesc);
        mGoodsCountTv.setText(String.valueOf(model.TotalQty));
        // Units are added as plain text, so a weight of 12.5 shows as "12.5/kg" and a volume of
        // 3.0 as "3.0/m3".
        mGoodsWeightTv.setText(String.valueOf(model.TotalKgs) + "/kg");
        mGoodsVolumeTv.setText(String.valueOf(model.TotalCbm) + "/m3");
        try {
            // HdMode is a numeric string used as an index into hd_mode_array, so "1" shows the
            // second entry. If it is not a number or is out of range, the exception is caught and
            // the view keeps its layout text.
            mHdTv.setText(getResources().getStringArray(R.array.hd_mode_array)[Integer.parseInt(model.HdMode)]);
        }catch(Exception e){}
        // Only 0 means no delivery; any other value is shown as delivery.
        mShTv.setText((model.IsForDelivery == 0) ? "不送货" : "送货");
        // The amount is joined directly with the currency suffix, so a freight of 50 shows as
        // "50元".
        mYfTv.setText(model.AmountFreight + "元");
        mDshkTv.setText(String.valueOf(model.AmountCod) + "元");
        mBjjeTv.setText(String.valueOf(model.AmountBxf) + "元");
    }


    private void initView(View view) {
        mSenderNameTv = (TextView) view.findViewById(R.id.waybillDetail_senderNameTv);
        mSenderPhoneTv = (TextView) view.findViewById(R.id.waybillDetail_senderPhoneTv);
        mSenderAddressTv = (TextView) view.findViewById(R.id.waybillDetail_sendAddressTv);
        mReceiverNameTv = (TextView) view.findViewById(R.id.waybillDetail_receiverNameTv);
        mReceiverPhoneTv = (TextView) view.findViewById(R.id.waybillDetail_receiverPhoneTv);
        mReceiverAddressTv = (TextView) view.findViewById(R.id.waybillDetail_receiveAddressTv);
        mGoodsNameTv = (TextView) view.findViewById(R.id.waybillDetail_goodsNameTv);
        mGoodsCountTv = (TextView) view.findViewById(R.id.waybillDetail_goodsCountTv);
        mGoodsWeightTv = (TextView) view.findViewById(R.id.waybillDetail_goodsWeightTv);
        mGoodsVolumeTv = (TextView) view.findViewById(R.id.waybillDetail_goodsVolumeTv);
        mHdTv = (TextView) view.findViewById(R.id.waybillDetail_hdTv);
        mShTv = (TextView) view.findViewById(R.id.waybillDetail_shTv);
        mYfTv = (TextView) view.findViewById(R.id.waybillDetail_yfTv);
        mDshkTv = (TextView) view.findViewById(R.id.waybillDetail_amountCodTv);
        mBjjeTv = (TextView) view.findViewById(R.id.waybillDetail_bjjeTv);
    }
}
