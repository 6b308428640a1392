/*
 * Shows saved consignee addresses, one RecyclerView row per entry, and turns row actions into work
 * for the hosting AddressMaintenanceActivity. The delete button goes through an
 * AddressMaintenancePresenter built for that activity, and the edit button opens
 * AddressDetailActivity with the chosen record. Tapping the row itself returns the record to the
 * activity's caller when the activity was started in selection mode. The adapter depends on that
 * activity for its presenter and its launch extras, so the context passed in must be that
 * activity.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.entity.model.CustConsigneeModel;
import com.prironor.customer.main.ynyj.presenter.order.AddressMaintenancePresenter;
import com.prironor.customer.main.ynyj.ui.activity.order.AddressDetailActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.AddressMaintenanceActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.PreOrderInputActivity;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class AddressMaintenanceAdapter extends RecyclerView.Adapter<AddressMaintenanceAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Backing list; click handlers read it at click time, so after setData they act on the new
     * list at the stored position.
     */
    private List<CustConsigneeModel> mList;
    /**
     * Reused across edit clicks: each click replaces both intent and bundle before starting the
     * activity.
     */
    private Intent intent;
    private Bundle bundle;
    private IPublicPresenter.IAddressMaintenancePresenter presenter;


    public AddressMaintenanceAdapter(Context context, List<CustConsigneeModel> list) {
        mContext = context;
        mList = list;
        // The cast requires the context to be an AddressMaintenanceActivity; any other Context
        // throws ClassCastException here, before any row is shown.
        presenter = new AddressMaintenancePresenter(((AddressMaintenanceActivity) mContext));
    }

    /**
     * Only swaps the reference; rows change on screen once the adapter is notified, for example
     * with notifyDataSetChanged.
     */
    public void setData(List<CustConsigneeModel> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.address_maintenance_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        CustConsigneeModel custConsigneeModel = mList.get(position);
        holder.nameTv.setText(custConsigneeModel.Consignee);
        holder.phoneTv.setText(custConsigneeModel.ConsigneeMobile);
        // Department name and street address share one TextView on two lines, with
        // judgmentTxtValue applied to each part before joining.
        holder.addressTv.setText(CommonUtil.judgmentTxtValue(custConsigneeModel.DiscDeptName) + "\n"
                + CommonUtil.judgmentTxtValue(custConsigneeModel.ConsigneeAddr));
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the presenter receives the
                // consignee id found at that index of the current list.
                presenter.delAddressById(mList.get(position).CustConsigneeId);
            }
        });
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, AddressDetailActivity.class);
                bundle = new Bundle();
                // The record is stored with AddressMaintenanceActivity's class name as the key, so
                // the receiving activity must read it with that same key; the cast succeeds only
                // if the model is Serializable.
                bundle.putSerializable(AddressMaintenanceActivity.class.getName(), (Serializable) mList.get(position));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTv;
        private TextView phoneTv;
        private TextView addressTv;
        private Button delBtn;
        private Button editBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = ((TextView) itemView.findViewById(R.id.addressMaintenance_nameTv));
            phoneTv = ((TextView) itemView.findViewById(R.id.addressMaintenance_phoneTv));
            addressTv = ((TextView) itemView.findViewById(R.id.addressMaintenance_addressTv));
            delBtn = (Button) itemView.findViewById(R.id.addressMaintenance_delBtn);
            editBtn = (Button) itemView.findViewById(R.id.addressMaintenance_editBtn);
            // The whole row is clickable, separately from the two buttons, which keep their own
            // listeners.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The host's launch extras decide what a row tap does: with no extras the tap does
            // nothing.
            Bundle bundle = ((AddressMaintenanceActivity) mContext).getIntent().getExtras();
            if (bundle != null) {
                // The extras must hold an Integer under PreOrderInputActivity's class name,
                // because a missing value unboxes null and throws. Type 0 means selection mode;
                // any other value makes the tap do nothing.
                int type = (Integer) bundle.get(PreOrderInputActivity.class.getName());
                if (type == 0) {
                    Intent intent = new Intent();
                    Bundle bundle1 = new Bundle();
                    // The consignee at the holder's position is returned under the same key used
                    // for editing, and the activity then finishes with RESULT_OK so the caller
                    // receives it.
                    bundle1.putSerializable(AddressMaintenanceActivity.class.getName(), (Serializable) mList.get(getPosition()));
                    intent.putExtras(bundle1);
                    ((AddressMaintenanceActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((AddressMaintenanceActivity) mContext).finish();
                }
            }
        }
    }
}
