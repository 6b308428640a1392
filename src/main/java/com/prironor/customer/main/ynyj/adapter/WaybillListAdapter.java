/*
 * Shows the customer's waybills and opens two other screens from them. Each bound row fills seven
 * text views from an OrderModel. Tapping the complaint button starts UserComplaintActivity with
 * the order number, and tapping anywhere else on the row starts WaybillDetailActivity with the
 * whole OrderModel. Both extras use WaybillListActivity's class name as the key, so the receiving
 * screens must read that key. The adapter must be built with a WaybillListActivity as its context.
 */
package com.prironor.customer.main.ynyj.adapter;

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
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.entity.model.OrderModel;
import com.prironor.customer.main.ynyj.presenter.order.WaybillListPresenter;
import com.prironor.customer.main.ynyj.ui.activity.mine.UserComplaintActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.WaybillListActivity;
import com.prironor.customer.main.ynyj.ui.activity.order.waybilldetail.WaybillDetailActivity;

import java.io.Serializable;
import java.util.List;

public class WaybillListAdapter extends RecyclerView.Adapter<WaybillListAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderModel> mList;
    private Intent intent;
    private Bundle bundle;
    private WaybillListPresenter presenter;

    public WaybillListAdapter(Context context, List<OrderModel> list) {
        mContext = context;
        mList = list;
        // The cast throws ClassCastException for any other context type, which ties this adapter
        // to WaybillListActivity.
        presenter = new WaybillListPresenter((WaybillListActivity) mContext);
    }

    public void setData(List<OrderModel> data){
        // Only swaps the list reference. The item count follows the new list at once, but the
        // caller must notify the adapter for the rows to redraw.
        mList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.waybill_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final OrderModel orderModel = mList.get(position);
        holder.mWaybillNumTv.setText("运单号:" + orderModel.OrderNo);
        holder.mWaybillAddressTv.setText(orderModel.BillDeptName + "-->" + orderModel.DiscDeptName);
        holder.mWaybillCommitTimeTv.setText(orderModel.OrderDate);
        holder.mGoodsNameTv.setText(orderModel.ItemDesc);
        // Name and mobile share one view, joined by a space after CommonUtils formats each.
        holder.mReceiveGoodTv.setText(CommonUtils.formatName(orderModel.Consignee) + " " + CommonUtils.formatMobile(orderModel.ConsigneeMobile));
        holder.mReceiveAddressTv.setText(orderModel.ConsigneeAddr);
        holder.mWaybillStateTv.setText(orderModel.OrderStatusName);

        holder.mComplaintBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserComplaintActivity.class);
                Bundle bundle = new Bundle();
                // The list is read again at click time with the bound position, so after a setData
                // swap the index points into the new list, not at the bound orderModel.
                bundle.putString(WaybillListActivity.class.getName(),mList.get(position).OrderNo);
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

        private TextView mWaybillNumTv;
        private TextView mWaybillAddressTv;
        private TextView mWaybillCommitTimeTv;
        private TextView mGoodsNameTv;
        private TextView mReceiveGoodTv;
        private TextView mReceiveAddressTv;
        private TextView mWaybillStateTv;
        private Button mComplaintBtn;

        public MyViewHolder(View view) {
            super(view);

            mWaybillNumTv = ((TextView) view.findViewById(R.id.waybillListItem_waybillNumTv));
            mWaybillAddressTv = ((TextView) view.findViewById(R.id.waybillListItem_waybillAddressTv));
            mWaybillCommitTimeTv = ((TextView) view.findViewById(R.id.waybillListItem_waybillCommitTimeTv));
            mGoodsNameTv = (TextView) view.findViewById(R.id.waybillListItem_goodsNameTv);
            mReceiveGoodTv = ((TextView) view.findViewById(R.id.waybillListItem_receiveGoodTv));
            mReceiveAddressTv = ((TextView) view.findViewById(R.id.waybillListItem_receiveAddressTv));
            mWaybillStateTv = ((TextView) view.findViewById(R.id.waybillList_waybillStateTv));
            mComplaintBtn = (Button) view.findViewById(R.id.waybillListItem_complaintBtn);

            // The holder itself listens on the whole row, so the listener is set once per inflated
            // view instead of on every bind.
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, WaybillDetailActivity.class);
            Bundle bundle = new Bundle();
            // The cast needs OrderModel to be Serializable, or it throws ClassCastException.
            // getPosition reads the row's position when it is tapped.
            bundle.putSerializable(WaybillListActivity.class.getName(), (Serializable) mList.get(getPosition()));
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }


    }
}
