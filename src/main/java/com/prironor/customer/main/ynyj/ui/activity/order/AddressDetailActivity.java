/*
 * Edits one consignee address, either a new one or an existing one passed in by the caller.
 * initIsEditOrAdd chooses the mode from the launch extras, and in edit mode it pre-fills the
 * fields from the passed model. The destination department is picked in DeptListActivity and
 * written back in onActivityResult. Saving goes through the presenter, which pulls the form
 * through getAddressModule and closes the screen through finishThis.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.DeptListAdapter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeEditParameter;
import com.prironor.customer.main.ynyj.presenter.order.AddressDetailPresenter;
import com.prironor.customer.main.ynyj.ui.activity.network.DeptListActivity;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.CommonUtil;

public class AddressDetailActivity extends BaseActivity implements View.OnClickListener ,IPublicView.IAddressDetailView{
    private EditText receiverET;
    private EditText phoneET;
    private Button mDiscDeptNameBtn;
    private EditText mDiscDeptNameEdtTxt;
    private EditText detailAddressET;
    private Button saveBtn;
    private InputMethodManager imm;
    private AddressDetailPresenter presenter;

    /**
     * Sent as OpeType with every save; only initIsEditOrAdd changes it.
     */
    public int mOpeType = 1;  // 1  新增  2  修改
    /**
     * Stays null in add mode, so a new record is saved without an id.
     */
    private String mCustConsigneeId ;
    CustConsigneeModel mCustConsigneeModel;
    /**
     * Request code that ties the department picker's reply to the REQUEST_DISC case in
     * onActivityResult.
     */
    private static final int REQUEST_DISC = 0x0c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        setActionBarTitle("地址薄");
        presenter = new AddressDetailPresenter(this);
        initView();
        initEvent();
        // Must run after initView, because edit mode writes into the bound fields.
        initIsEditOrAdd();
    }

    private void initIsEditOrAdd() {
        Bundle bundle = getIntent().getExtras();
        // Any extras at all switch the screen to edit mode; with none, it stays in add mode with
        // empty fields. The model is read under AddressMaintenanceActivity's class name, so that
        // key must be present whenever extras are sent.
        if (bundle == null) {
        } else {
            mOpeType = 2;
            mCustConsigneeModel = (CustConsigneeModel)bundle.get(AddressMaintenanceActivity.class.getName());
            mCustConsigneeId = mCustConsigneeModel.CustConsigneeId;
            initViewData();
        }
    }

    private void initViewData() {
        receiverET.setText(mCustConsigneeModel.Consignee);
        phoneET.setText(mCustConsigneeModel.ConsigneeMobile);
        // The department name goes into the editable text field, which a picker result later
        // overwrites.
        mDiscDeptNameEdtTxt.setText(mCustConsigneeModel.DiscDeptName);
        detailAddressET.setText(mCustConsigneeModel.ConsigneeAddr);
    }

    private void initEvent() {
        saveBtn.setOnClickListener(this);
        mDiscDeptNameBtn.setOnClickListener(this);
    }

    private void initView() {
        receiverET = (EditText) findViewById(R.id.addressDetail_receiverNameET);
        phoneET = (EditText) findViewById(R.id.addressDetail_phoneET);
        detailAddressET = (EditText) findViewById(R.id.addressDetail_detailAddressET);
        mDiscDeptNameEdtTxt = (EditText) findViewById(R.id.addressDetail_discDeptNameEdtTxt);
        mDiscDeptNameBtn = (Button) findViewById(R.id.addressDetail_discDeptBtn);
        saveBtn = (Button) findViewById(R.id.addressDetail_saveBtn);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressDetail_discDeptBtn:
                Bundle bundle = new Bundle();
                // The flag TYPE_INPUT under SortModel's name is passed to DeptListActivity, which
                // forwards its extras to every tab fragment.
                bundle.putInt(SortModel.class.getName(), DeptListAdapter.TYPE_INPUT);
                startActivityForResult(DeptListActivity.class, bundle, REQUEST_DISC);
                return;
            case R.id.addressDetail_saveBtn:
                presenter.saveAddressDetail();
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Cancelled or empty replies are ignored and leave the current department name as it
            // is.
            if (data == null || requestCode < 0) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                switch (requestCode) {
                    case REQUEST_DISC:
                        // The picked name is read under SortModel's class name and passed through
                        // CommonUtil.judgmentTxtValue before it replaces the field's text.
                        String msg = bundle.getString(SortModel.class.getName());
                        msg = CommonUtil.judgmentTxtValue(msg);
                        mDiscDeptNameEdtTxt.setText(msg);
                        break;
                }
            }
        }
    }

    @Override
    public CustConsigneeEditParameter getAddressModule() {
        CustConsigneeEditParameter parameter = new CustConsigneeEditParameter();
        parameter.CustConsigneeId = mCustConsigneeId;
        parameter.OpeType = mOpeType;
        // The customer id comes from the shared-preference cache under "CustId", not from the
        // edited model.
        parameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");
        // Every text field is trimmed, so a value made only of spaces is sent as an empty string.
        parameter.Consignee = receiverET.getText().toString().trim();
        parameter.ConsigneeMobile = phoneET.getText().toString().trim();
        parameter.DiscDeptName = mDiscDeptNameEdtTxt.getText().toString().trim();
        parameter.ConsigneeAddr = detailAddressET.getText().toString().trim();
        return parameter;
    }

    @Override
    public void finishThis() {
        finish();
    }
}
