/*
 * Lists pre-orders with their number, destination, time, goods, consignee name and mobile
 * formatted by CommonUtils, and address, plus delete and update buttons. Every bind shows or hides
 * the buttons by order status. Button taps go to an optional listener with the position captured
 * at bind time.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.view.View;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.common.utils.CommonUtils;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;

public class PreOrderListAdapter extends BaseRecyclerAdapter<PreOrderModel> {

    public PreOrderListAdapter(Context context) {
        super(context);
    }

    public interface OnRecyclerItemClickListener{
        void onDeleteClick(View view,int position);
        void onUpdateClick(View view,int position);
    }
    /**
     * Stays null until setOnItemClickListener is called; both button handlers check it before
     * calling.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener = null;
    public void setOnItemClickListener(OnRecyclerItemClickListener listener){
        this.mOnRecyclerItemClickListener = listener;
    }

    @Override
    protected void bindData(final BaseViewHold holder, final int position) {
        PreOrderModel item = mList.get(position);

        holder.setText(R.id.item_preorder_list_preOrderNoTv,"订单号:"+item.PreOrderNo);
        holder.setText(R.id.item_preorder_list_discDeptNameTv,item.DiscDeptName);
        holder.setText(R.id.item_preorder_list_orderTimeTv,item.InsTime);
        holder.setText(R.id.item_preorder_list_itemDescTv,item.ItemDesc);
        holder.setText(R.id.item_preorder_list_consigneeTv,CommonUtils.formatName(item.Consignee));
        holder.setText(R.id.item_preorder_list_consigneeMobileTv,CommonUtils.formatMobile(item.ConsigneeMobile));
        holder.setText(R.id.item_preorder_list_consigneeAddrTv,item.ConsigneeAddr);

        // Status 1 hides both buttons and any other status shows them. Both branches must set
        // visibility, because a recycled row keeps the visibility of its previous item.
        if(item.OrderStatus == 1){
            holder.setVisibility(R.id.item_preorder_list_deleteBtn,View.GONE);
            holder.setVisibility(R.id.item_preorder_list_updateBtn,View.GONE);
        }else {
            holder.setVisibility(R.id.item_preorder_list_deleteBtn,View.VISIBLE);
            holder.setVisibility(R.id.item_preorder_list_updateBtn,View.VISIBLE);
        }

        holder.setOnClickListener(R.id.item_preorder_list_deleteBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter from bind time, so if items move without a
                // rebind it can differ from the row's current position.
                if(mOnRecyclerItemClickListener != null)
                    mOnRecyclerItemClickListener.onDeleteClick(holder.getView(R.id.item_preorder_list_deleteBtn),position);
            }
        });

        holder.setOnClickListener(R.id.item_preorder_list_updateBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRecyclerItemClickListener != null)
                    mOnRecyclerItemClickListener.onUpdateClick(holder.getView(R.id.item_preorder_list_updateBtn),position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_preorder_list;
    }
}
