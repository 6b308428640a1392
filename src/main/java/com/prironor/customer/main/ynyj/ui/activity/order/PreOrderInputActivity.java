/*
 * Collects a freight pre-order from a form and hands it to a PreOrderInputPresenter, which reads
 * the form back through getPreOrderInput when Save is pressed and drives the other view callbacks
 * on this activity. onCreate binds the views, starts a one-shot Baidu location request and then
 * reads the launch extras to choose one of three starting states: a VIP shipper, editing an
 * existing order, or a new order with shipper details from the SharedPreferenceShipper cache.
 * Department and consignee fields are filled from results of DeptListActivity and
 * AddressMaintenanceActivity, and the request code tells onActivityResult which field to set.
 * State shared across these paths is the order id, the operation type, the last location fix and
 * whether the consignee came from the address screen.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.DeptListAdapter;
import com.prironor.customer.main.ynyj.api.IPreOrderPresenter;
import com.prironor.customer.main.ynyj.api.IPreOrderView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceShipper;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.entity.model.VipInfo;
import com.prironor.customer.main.ynyj.presenter.order.PreOrderInputPresenter;
import com.prironor.customer.main.ynyj.ui.activity.network.ChoiseNetworkActivity;
import com.prironor.customer.main.ynyj.ui.activity.network.DeptListActivity;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.List;

/**
 * 订单录入
 */

public class PreOrderInputActivity extends BaseActivity implements IPreOrderView.IPreOrderInputView, View.OnClickListener {

    /**
     * Request codes for DeptListActivity results. They are kept apart from code 0 (address screen)
     * and codes 1 and 2 (network-choice results), because onActivityResult routes on the code
     * alone.
     */
    private static final int REQUEST_BILL = 11;//开单
    private static final int REQUEST_DISC = 12;//卸货

    private ScrollView mRootLayout;
    private AutoCompleteTextView mBillDeptNameAutoTv, mDiscDeptNameAutoTv;
    private Button mBillDeptBtn, mDiscDeptBtn, mConsigneeBtn;
    private EditText mConsigneeEdtTxt, mConsigneeMobileEdtTxt,
            mConsigneeAddrEdtTxt, mShipperEdtTxt, mShipperMobileEdtTxt,
            mShipperAddrEdtTxt, mItemDescEdtTxt, mTotalQtyEdtTxt, mItemKgsEdtTxt, mItemCbmEdtTxt;
    private Spinner mHdModeSpn, mIsForDeliverySpn, mAmountShfPtSpn, mAmountFreightPtSpn;
    private CheckBox mIsForJhCbx;
    private EditText mHdCountEdtTxt, mAmountShfEdtTxt, mAmountCodEdtTxt, mAmountBxfEdtTxt;
    private EditText mContractNoEdtTxt;
    /**
     * Created and started in onCreate and stopped in onDestroy. initLocation must run after it is
     * assigned, because it configures this instance.
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives location fixes and writes the coordinates into mXlong and mYlati.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private Button mSaveBtn;

    /**
     * Set in onCreate before initGetIntent, which may already call getVipInfo on it.
     */
    private IPreOrderPresenter.IPreOrderInputPresenter mPresenter;
    /**
     * Stays null for a new order. It is set only when an existing order is loaded through
     * setViewPreOrder, and it is sent back with every save.
     */
    private String mPreOrderId;
    /**
     * Becomes 2 only in setViewPreOrder. clearPreOrderInput does not reset it.
     */
    private int mOpeType = 1; //操作类型（1、录入 2、修改）
    /**
     * Latest coordinates from MyLocationListener. They keep the default 0.0 until the first fix
     * arrives, and getPreOrderInput sends whatever value is current at save time.
     */
    private double mXlong, mYlati;
    /**
     * Set to true when a consignee is picked on the address screen, and back to false when the
     * confirmation dialog is closed.
     */
    private boolean mIsConsignee = false; //是否要保存收货地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBarTitleTv.setText("填写订单");
        // The layout must be set before initView, because every findViewById there looks in this
        // content view.
        setContentView(R.layout.activity_order_input);
        // Created before initGetIntent, because the VIP branch there calls the presenter.
        mPresenter = new PreOrderInputPresenter(this);
        initView();
        initEvent();

        // The application context is passed to the client, and the listener is registered before
        // start.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();

        //接类型
        initGetIntent();
    }

    @Override
    protected void onDestroy() {
        // 离开界面时停止定位
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * Chooses the starting state from the launch extras. initView must have run first, since every
     * branch writes to the views.
     */
    private void initGetIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is looked up under the key "VIP发货" and must also hold that same string as
            // its value. When it matches, the contract number comes from the "VipNo" preference
            // and the presenter is asked for VIP details, which setViewVip applies to the shipper
            // fields.
            String type = bundle.getString("VIP发货");
            if (type != null && type.equals("VIP发货")) {
                String vipNo = SharedPreferenceCache.getInstance().getPres("VipNo");
                mContractNoEdtTxt.setText(vipNo);
                mPresenter.getVipInfo();
            }

            // An order serialized under the PreOrderModel class name puts the screen into edit
            // mode. Both checks can apply to the same launch.
            PreOrderModel preOrderModel = (PreOrderModel) bundle.getSerializable(PreOrderModel.class.getName());
            if (preOrderModel != null) {
                setViewPreOrder(preOrderModel);
            }
        } else {
            // With no extras at all, the contract field is still empty at this point, so the
            // shipper fields are filled from the cached shipper. No cached shipper is loaded when
            // any extras are present.
            if (TextUtils.isEmpty(mContractNoEdtTxt.getText().toString())) {
                PreOrderModel preOrderModel = SharedPreferenceShipper.getInstance().getShipper();
                mShipperEdtTxt.setText(preOrderModel.Shipper);
                mShipperMobileEdtTxt.setText(preOrderModel.ShipperMobile);
                mShipperAddrEdtTxt.setText(preOrderModel.ShipperAddr);
            }
        }
    }

    private void initEvent() {
        mBillDeptBtn.setOnClickListener(this);
        mDiscDeptBtn.setOnClickListener(this);
        mConsigneeBtn.setOnClickListener(this);

        // Whenever the freight spinner reports a selection, the same position is copied into the
        // AmountShfPt spinner and that spinner is locked. As a result, after any selection event
        // the two payment-type values sent on save are equal.
        mAmountFreightPtSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mAmountShfPtSpn.setSelection(position);
                mAmountShfPtSpn.setEnabled(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSaveBtn.setOnClickListener(this);
    }

    private void initView() {
        mRootLayout = (ScrollView) findViewById(R.id.preOrderInput_rootLayout);
        mBillDeptNameAutoTv = (AutoCompleteTextView) findViewById(R.id.preOrderInput_billDeptNameAutoTv);
        mBillDeptBtn = (Button) findViewById(R.id.preOrderInput_billDeptBtn);
        mDiscDeptNameAutoTv = (AutoCompleteTextView) findViewById(R.id.preOrderInput_discDeptNameAutoTv);
        mDiscDeptBtn = (Button) findViewById(R.id.preOrderInput_discDeptBtn);
        mConsigneeEdtTxt = (EditText) findViewById(R.id.preOrderInput_consigneeEdtTxt);
        mConsigneeBtn = (Button) findViewById(R.id.preOrderInput_consigneeBtn);
        mConsigneeMobileEdtTxt = (EditText) findViewById(R.id.preOrderInput_consigneeMobileEdtTxt);
        mConsigneeAddrEdtTxt = (EditText) findViewById(R.id.preOrderInput_consigneeAddrEdtTxt);
        mShipperEdtTxt = (EditText) findViewById(R.id.preOrderInput_shipperEdtTxt);
        mShipperMobileEdtTxt = (EditText) findViewById(R.id.preOrderInput_shipperMobileEdtTxt);
        mShipperAddrEdtTxt = (EditText) findViewById(R.id.preOrderInput_shipperAddrEdtTxt);
        mItemDescEdtTxt = (EditText) findViewById(R.id.preOrderInput_itemDescEdtTxt);
        mTotalQtyEdtTxt = (EditText) findViewById(R.id.preOrderInput_totalQtyEdtTxt);
        mItemKgsEdtTxt = (EditText) findViewById(R.id.preOrderInput_itemKgsEdtTxt);
        mItemCbmEdtTxt = (EditText) findViewById(R.id.preOrderInput_itemCbmEdtTxt);
        mHdModeSpn = (Spinner) findViewById(R.id.preOrderInput_hdModeSpn);
        mHdCountEdtTxt = (EditText) findViewById(R.id.preOrderInput_hdCountEdtTxt);
        mAmountShfEdtTxt = (EditText) findViewById(R.id.preOrderInput_amountShfEdtTxt);
        mAmountShfPtSpn = (Spinner) findViewById(R.id.preOrderInput_amountShfPtSpn);
        mIsForDeliverySpn = (Spinner) findViewById(R.id.preOrderInput_isForDeliverySpn);
        mIsForJhCbx = (CheckBox) findViewById(R.id.preOrderInput_isForJhCbx);
        mAmountFreightPtSpn = (Spinner) findViewById(R.id.preOrderInput_amountFreightPtSpn);
        mContractNoEdtTxt = (EditText) findViewById(R.id.preOrderInput_contractNoEdtTxt);
        mAmountCodEdtTxt = (EditText) findViewById(R.id.preOrderInput_amountCodEdtTxt);
        mAmountBxfEdtTxt = (EditText) findViewById(R.id.preOrderInput_amountBxfEdtTxt);
        mSaveBtn = (Button) findViewById(R.id.preOrderInput_saveBtn);
    }

    @Override
    public void onClick(View v) {
        // A new bundle is built on each click, so extras from one button never leak into another
        // launch.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.preOrderInput_billDeptBtn://开单
                // Both department buttons pass the same TYPE_INPUT to DeptListActivity. Only the
                // request code tells the two results apart.
                bundle.putInt(SortModel.class.getName(), DeptListAdapter.TYPE_INPUT);
                startActivityForResult(DeptListActivity.class, bundle, REQUEST_BILL);
                break;

            case R.id.preOrderInput_discDeptBtn://卸货
                bundle.putInt(SortModel.class.getName(), DeptListAdapter.TYPE_INPUT);
                startActivityForResult(DeptListActivity.class, bundle, REQUEST_DISC);
                break;

            case R.id.preOrderInput_consigneeBtn:
                String discDeptName = mDiscDeptNameAutoTv.getText().toString();
                Intent intent = new Intent(this, AddressMaintenanceActivity.class);
                // Request code 0 sent here is the code onActivityResult checks for a returned
                // CustConsigneeModel. The unloading department currently typed is passed along to
                // the address screen.
                bundle.putInt(PreOrderInputActivity.class.getName(), 0);
                bundle.putString(PreOrderModel.class.getName(), discDeptName);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.preOrderInput_saveBtn:
                // The presenter pulls the form through getPreOrderInput. A successful save can
                // come back through showDialogPrOrder and clearPreOrderInput.
                mPresenter.savePreOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry extras are applied. Cancelled results leave the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode >= 0) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Code 0 is handled before the switch, and it reaches the default case there.
                    // Picking a consignee also marks the address for saving with the order.
                    if (requestCode == 0) {
                        CustConsigneeModel custConsignee = (CustConsigneeModel) bundle.getSerializable(AddressMaintenanceActivity.class.getName());
                        mConsigneeEdtTxt.setText(custConsignee.Consignee);
                        mConsigneeMobileEdtTxt.setText(custConsignee.ConsigneeMobile);
                        mConsigneeAddrEdtTxt.setText(custConsignee.ConsigneeAddr);

                        mIsConsignee = true;
                    }

                    // Codes 1 and 2 read the department name under the ChoiseNetworkActivity key.
                    // Codes 11 and 12 read it under the SortModel key, as returned by
                    // DeptListActivity.
                    switch (requestCode) {
                        case 1://口岸导向 开单 or 配载部门
                            mBillDeptNameAutoTv.setText(bundle.getString(ChoiseNetworkActivity.class.getName()));
                            break;
                        case 2://口岸导向 卸货部门
                            mDiscDeptNameAutoTv.setText(bundle.getString(ChoiseNetworkActivity.class.getName()));
                            break;
                        case REQUEST_BILL:
                            String deptName = bundle.getString(SortModel.class.getName());
                            // The returned name goes through CommonUtil.judgmentTxtValue before it
                            // is shown.
                            deptName = CommonUtil.judgmentTxtValue(deptName);
                            mBillDeptNameAutoTv.setText(deptName);
                            break;
                        case REQUEST_DISC:
                            String discDeptName = bundle.getString(SortModel.class.getName());
                            discDeptName = CommonUtil.judgmentTxtValue(discDeptName);
                            mDiscDeptNameAutoTv.setText(discDeptName);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Copies an existing order into the form and switches the save to the modify operation with
     * that order's id.
     */
    private void setViewPreOrder(PreOrderModel preOrderModel) {
        mPreOrderId = preOrderModel.PreOrderId;
        mOpeType = 2;
        mBillDeptNameAutoTv.setText(preOrderModel.BillDeptName);
        mDiscDeptNameAutoTv.setText(preOrderModel.DiscDeptName);
        mConsigneeEdtTxt.setText(preOrderModel.Consignee);
        mConsigneeMobileEdtTxt.setText(preOrderModel.ConsigneeMobile);
        mConsigneeAddrEdtTxt.setText(preOrderModel.ConsigneeAddr);
        mShipperEdtTxt.setText(preOrderModel.Shipper);
        mShipperMobileEdtTxt.setText(preOrderModel.ShipperMobile);
        mShipperAddrEdtTxt.setText(preOrderModel.ShipperAddr);
        mItemDescEdtTxt.setText(preOrderModel.ItemDesc);
        mTotalQtyEdtTxt.setText(String.valueOf(preOrderModel.TotalQty));
        mItemKgsEdtTxt.setText(String.valueOf(preOrderModel.TotalKgs));
        mItemCbmEdtTxt.setText(String.valueOf(preOrderModel.TotalCbm));
        // IsForHd and IsForDelivery are stored as raw spinner positions, so value 0 selects the
        // first entry.
        mHdModeSpn.setSelection(preOrderModel.IsForHd);
        mHdCountEdtTxt.setText(String.valueOf(preOrderModel.HdCount));
        mAmountShfEdtTxt.setText(String.valueOf(preOrderModel.AmountShf));
        mAmountBxfEdtTxt.setText(String.valueOf(preOrderModel.AmountBxf));
        // Payment types are stored one-based while spinner positions are zero-based. For example,
        // AmountShfPt 2 selects position 1, and getPreOrderInput adds 1 back to give 2.
        mAmountShfPtSpn.setSelection(preOrderModel.AmountShfPt - 1);
        mIsForDeliverySpn.setSelection(preOrderModel.IsForDelivery);
        // Only the value 1 checks the box. Any other stored value leaves it unchecked.
        mIsForJhCbx.setChecked(preOrderModel.IsForPick == 1);
        mAmountFreightPtSpn.setSelection(preOrderModel.AmountFreightPt - 1);
        mContractNoEdtTxt.setText(preOrderModel.ContractNo);
        mAmountCodEdtTxt.setText(CommonUtil.judgmentCostValue(preOrderModel.AmountCod));
    }

    /**
     * Builds a new model from the current form state each time it is called. The operation type,
     * order id, last coordinates and consignee flag are copied from the fields.
     */
    @Override
    public PreOrderModel getPreOrderInput() {
        PreOrderModel preOrderModel = new PreOrderModel();
        preOrderModel.PreOrderId = mPreOrderId;
        preOrderModel.OpeType = mOpeType;
        preOrderModel.BillDeptName = mBillDeptNameAutoTv.getText().toString();
        preOrderModel.DiscDeptName = mDiscDeptNameAutoTv.getText().toString();
        preOrderModel.Consignee = mConsigneeEdtTxt.getText().toString();
        preOrderModel.ConsigneeMobile = mConsigneeMobileEdtTxt.getText().toString();
        preOrderModel.ConsigneeAddr = mConsigneeAddrEdtTxt.getText().toString();
        preOrderModel.Shipper = mShipperEdtTxt.getText().toString();
        preOrderModel.ShipperMobile = mShipperMobileEdtTxt.getText().toString();
        preOrderModel.ShipperAddr = mShipperAddrEdtTxt.getText().toString();
        preOrderModel.ItemDesc = mItemDescEdtTxt.getText().toString();
        // Numeric fields pass through CommonUtil.judgmentCostValue before parsing. Quantity and
        // hand-over count are parsed as int, while weight, volume and the Shf and Bxf amounts are
        // parsed as double.
        preOrderModel.TotalQty = Integer.parseInt(CommonUtil.judgmentCostValue(mTotalQtyEdtTxt.getText().toString()));
        preOrderModel.TotalKgs = Double.parseDouble(CommonUtil.judgmentCostValue(mItemKgsEdtTxt.getText().toString()));
        preOrderModel.TotalCbm = Double.parseDouble(CommonUtil.judgmentCostValue(mItemCbmEdtTxt.getText().toString()));
        preOrderModel.IsForHd = mHdModeSpn.getSelectedItemPosition();
        preOrderModel.HdCount = Integer.parseInt(CommonUtil.judgmentCostValue(mHdCountEdtTxt.getText().toString()));
        preOrderModel.AmountShf = Double.parseDouble(CommonUtil.judgmentCostValue(mAmountShfEdtTxt.getText().toString()));
        // Adds 1 to the zero-based position to give the stored one-based code, the inverse of the
        // -1 in setViewPreOrder.
        preOrderModel.AmountShfPt = mAmountShfPtSpn.getSelectedItemPosition() + 1;
        preOrderModel.IsForDelivery = mIsForDeliverySpn.getSelectedItemPosition();
        preOrderModel.IsForPick = mIsForJhCbx.isChecked() ? 1 : 0;
        preOrderModel.AmountFreightPt = mAmountFreightPtSpn.getSelectedItemPosition() + 1;
        preOrderModel.ContractNo = mContractNoEdtTxt.getText().toString();
        // AmountCod is kept as the raw text with no parsing, unlike the other amounts.
        preOrderModel.AmountCod = mAmountCodEdtTxt.getText().toString();
        preOrderModel.AmountBxf = Double.parseDouble(CommonUtil.judgmentCostValue(mAmountBxfEdtTxt.getText().toString()));
        preOrderModel.Xlong = mXlong;
        preOrderModel.Ylati = mYlati;
        preOrderModel.isConsignee = mIsConsignee;
        return preOrderModel;
    }


    /**
     * Resets the consignee, goods and amount fields and the unloading department. Shipper details,
     * billing department, contract number, the AmountShfPt spinner, the order id and the operation
     * type keep their values.
     */
    @Override
    public void clearPreOrderInput() {
        mDiscDeptNameAutoTv.setText("");
        mConsigneeEdtTxt.setText("");
        mConsigneeMobileEdtTxt.setText("");
        mConsigneeAddrEdtTxt.setText("");
        mItemDescEdtTxt.setText("");
        mTotalQtyEdtTxt.setText("");
        mItemKgsEdtTxt.setText("");
        mItemCbmEdtTxt.setText("");
        mHdModeSpn.setSelection(0);
        mHdCountEdtTxt.setText("");
        mIsForDeliverySpn.setSelection(0);
        mIsForJhCbx.setChecked(false);
        mAmountFreightPtSpn.setSelection(0);
        mAmountShfEdtTxt.setText("");
        mAmountCodEdtTxt.setText("");
        mAmountBxfEdtTxt.setText("");
    }

    @Override
    public void setViewVip(VipInfo viewVip) {
        mShipperEdtTxt.setText(viewVip.CustomerName);
        mShipperMobileEdtTxt.setText(viewVip.ShipperMobile);
        mShipperAddrEdtTxt.setText(viewVip.ContractAddress);

        mShipperEdtTxt.setEnabled(false);
        // The address field is locked only when the VIP record has an address, so an empty
        // contract address can still be typed in by hand.
        if (!TextUtils.isEmpty(viewVip.ContractAddress)) {
            mShipperAddrEdtTxt.setEnabled(false);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 百度地图
     */
    private void initLocation() {
        // Sets high accuracy, bd09ll coordinates, GPS on, address, description and POI results,
        // and a scan span of 0, which asks for a single fix after start.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//可选，设置定位模式，默认高精度LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms如果设置为0，则代表单次定位，即仅定位一次，默认为0如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Stores the coordinates from each fix for use on save and writes a readable summary to the
     * log. Only mXlong and mYlati affect the order.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");//纬度
            // Latitude and longitude are stored before the result type is checked, so a fix with
            // an error type still replaces the saved coordinates.
            mYlati = location.getLatitude();
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");//经度
            mXlong = location.getLongitude();
            sb.append(location.getLongitude());
            sb.append("\nradius : ");//半径
            sb.append(location.getRadius());
            // The extra log lines depend on the result type. Types not matched here log only the
            // common lines.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {//GPS定位结果
                sb.append("\nspeed : ");//速度
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");//卫星数目
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");//海拔高度
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");//方向
                sb.append(location.getDirection());
                sb.append("\naddr : ");//地址信息
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {//网络定位结果
                sb.append("\naddr : ");//地址信息
                sb.append(location.getAddrStr());
                sb.append("\noperationers : ");//运营商信息
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {//离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");//位置语义化信息
            sb.append(location.getLocationDescribe());
            // The POI list is read only when present, since POI results were requested in
            // initLocation.
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // The summary is only logged and is not shown in the interface.
            Log.i("---BaiduLocationApiDem", sb.toString());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     *  显示弹窗
     *
     * @param preOrder 订单信息
     */
    @Override
    public void showDialogPrOrder(final PreOrderModel preOrder){
        // Shows the saved order's number, id, destination, payment print text, quantity, collected
        // amount and contact details in a custom dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_preorder, null);
        builder.setView(view);
        // show() returns the dialog that the confirm button later closes. The views are looked up
        // in the inflated layout, not in the activity.
        final AlertDialog dialog = builder.show();

        TextView preOrderNoTv, discDeptNameTv, preOrderIdTv,  amountFreightPtPrintTv, // 费付方式
                totalQtyTv, amountCodTv, shipperMobileTv, consigneeTv,
                consigneeMobileTv, consigneeAddrTv;// 收货地址
        Button confirmBtn;

        // 初始化控件
        preOrderNoTv = (TextView) view.findViewById(R.id.dialog_preOrder_preOrderNoTv);
        discDeptNameTv = (TextView) view.findViewById(R.id.dialog_preOrder_discDeptNameTv);
        preOrderIdTv = (TextView) view.findViewById(R.id.dialog_preOrder_preOrderIdTv);
        amountFreightPtPrintTv = (TextView) view.findViewById(R.id.dialog_preOrder_amountFreightPtPrintTv);

        totalQtyTv = (TextView) view.findViewById(R.id.dialog_preOrder_totalQtyTv);
        amountCodTv = (TextView) view.findViewById(R.id.dialog_preOrder_amountCodTv);
        shipperMobileTv = (TextView) view.findViewById(R.id.dialog_preOrder_shipperMobileTv);
        consigneeTv = (TextView) view.findViewById(R.id.dialog_preOrder_consigneeTv);
        consigneeMobileTv = (TextView) view.findViewById(R.id.dialog_preOrder_consigneeMobileTv);
        consigneeAddrTv = (TextView) view.findViewById(R.id.dialog_preOrder_consigneeAddrTv);

        confirmBtn = (Button) view.findViewById(R.id.dialog_preOrder_confirmBtn);

        // 赋值
        preOrderNoTv.setText(preOrder.PreOrderNo); // 运单单号
        discDeptNameTv.setText(preOrder.DiscDeptName); // 到货网点
        preOrderIdTv.setText(preOrder.PreOrderId); // 运单号
        amountFreightPtPrintTv.setText(preOrder.AmountFreightPtPrint); // 付款方式

        totalQtyTv.setText(String.valueOf(preOrder.TotalQty));//件数
        // The collected amount passes through the same CommonUtil.judgmentCostValue call used when
        // loading an order.
        amountCodTv.setText(CommonUtil.judgmentCostValue(preOrder.AmountCod));// 代收款
        shipperMobileTv.setText(preOrder.ShipperMobile); // 发货人电话
        consigneeTv.setText(preOrder.Consignee); // 收货人名称
        consigneeMobileTv.setText(preOrder.ConsigneeMobile); // 收货人电话
        consigneeAddrTv.setText(preOrder.ConsigneeAddr); // 收货人地址

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog scrolls the form back to the top and clears the consignee
                // flag. A following order therefore does not save an address unless a new one is
                // picked.
                dialog.dismiss();
                scrollToUp();
                mIsConsignee = false;
            }
        });
    }

    @Override
    public void scrollToUp(){
        // Scrolls the root ScrollView to its top edge.
        mRootLayout.fullScroll(ScrollView.FOCUS_UP);
    }


}
