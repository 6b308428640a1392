/*
 * Lists the customer's saved consignee addresses and opens AddressDetailActivity to add a new one.
 * Each time the screen becomes visible, onStart reads the department filter from the extras and
 * asks the presenter for the list. The presenter builds its query from getPreOrderParameter and
 * hands the rows to setRecycleViewAdapter.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.AddressMaintenanceAdapter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.SharedPreferenceCache;
import com.prironor.customer.main.ynyj.common.utils.RecycleViewDivider;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.customer.main.ynyj.presenter.order.AddressMaintenancePresenter;
import com.prironor.tms.main.core.BaseActivity;

import java.util.List;

public class AddressMaintenanceActivity extends BaseActivity implements View.OnClickListener ,IPublicView.IAddressMaintenanceView{
    private RecyclerView rl;
    private Button addBtn;
    private AddressMaintenanceAdapter adapter;
    private AddressMaintenancePresenter presenter;
    /**
     * Empty by default, so the query carries an empty department name when the screen opens
     * without extras.
     */
    private String mDiscDeptName = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("地址薄");
        setContentView(R.layout.activity_address_maintenance);
        presenter = new AddressMaintenancePresenter(this);
        initView();
        initEvent();
    }

    @Override
    protected void onStart() {
        // Loading in onStart rather than onCreate refreshes the list after returning from
        // AddressDetailActivity.
        super.onStart();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so extras without this key
            // replace the empty default with null.
            mDiscDeptName = bundle.getString(PreOrderModel.class.getName());
        }
        presenter.getAddressList();
    }

    private void initEvent() {
        addBtn.setOnClickListener(AddressMaintenanceActivity.this);
    }

    private void initView() {
        rl = (RecyclerView) findViewById(R.id.addressMaintenance_rl);
        rl.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,1,getResources().getColor(R.color.divider)));
        addBtn = (Button) findViewById(R.id.addressMaintenance_addBtn);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addressMaintenance_addBtn:
                Intent intent = new Intent(this, AddressDetailActivity.class);
                // Started without extras, so AddressDetailActivity opens in add mode.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setRecycleViewAdapter(List<CustConsigneeModel> data) {
        // The first delivery creates the adapter and layout manager; later ones reuse the adapter
        // and redraw the whole list.
        if (adapter == null) {
            adapter = new AddressMaintenanceAdapter(this, data);
            rl.setLayoutManager(new LinearLayoutManager(this));
            rl.setAdapter(adapter);
        } else {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public GetPreOrderParameter getPreOrderParameter() {
        GetPreOrderParameter parameter = new GetPreOrderParameter();
        // The customer id is read from the shared-preference cache under "CustId".
        parameter.CustId = SharedPreferenceCache.getInstance().getPres("CustId");
        parameter.DiscDeptName = mDiscDeptName ;
        return parameter;
    }
}
