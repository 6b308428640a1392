/*
 * Binds tracking events to a RecyclerView: each row shows OpeTime and EventContent, draws a
 * connecting line on every row but the last, and on a tap dials a number taken from the content if
 * it passes the phone check. The list is held by reference and read on every bind and count, so it
 * must not be null.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.entity.model.OrderEventTnt;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.List;

public class WaybillTrackingAdapter extends RecyclerView.Adapter<WaybillTrackingAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderEventTnt> mList;

    public WaybillTrackingAdapter(Context mContext, List<OrderEventTnt> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }
    /**
     * Only swaps the reference and notifies nothing, so the caller must follow with
     * notifyDataSetChanged or a similar call before the RecyclerView shows the new rows.
     */
    public void setData(List<OrderEventTnt> mList) {
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.waybill_tracking_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderEventTnt orderEventTnt = mList.get(position);
        holder.mDateTv.setText(orderEventTnt.OpeTime);
        holder.mTrackingTv.setText(orderEventTnt.EventContent);
        // Both branches are needed because holders are recycled: with three events, the holder at
        // position 2 hides its line, and if it is later reused for position 0 it must show the
        // line again.
        if(position == mList.size()-1){//最后一项
            holder.mLineView.setVisibility(View.GONE);
        }else{
            holder.mLineView.setVisibility(View.VISIBLE);
        }
        // Extracted once per bind and captured by the listener, so a tap uses this row's number
        // even after other rows are bound.
        final String telPhone = CommonUtil.getNumberFromStr(orderEventTnt.EventContent);
        holder.mTrackingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtil.isTelphone(telPhone)){
                    CommonUtil.callPhoneNumber(mContext, telPhone);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mDateTv;
        private TextView mTrackingTv;
        private View mLineView;

        public MyViewHolder(View view) {
            super(view);
            mDateTv = view.findViewById(R.id.waybillTrackingItem_dateTv);
            mTrackingTv = view.findViewById(R.id.waybillTrackingItem_trackingTv);
            mLineView =  view.findViewById(R.id.waybillTrackingItem_lineView);
        }
    }
}
