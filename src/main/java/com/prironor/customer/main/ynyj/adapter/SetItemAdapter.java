/*
 * Lists plain strings, each with a delete button. A tap on the button goes to an optional
 * listener, which extends the base adapter's click listener with onItemDeleteClick.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.view.View;

import com.prironor.customer.main.ynyj.R;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;

public class SetItemAdapter extends BaseRecyclerAdapter<String> {

    public SetItemAdapter(Context context) {
        super(context);
    }

    public interface OnRecyclerItemClickListener extends BaseRecyclerAdapter.OnRecyclerItemClickListener{
        void onItemDeleteClick(View view, int position);
    }
    /**
     * Null until set; a tap with no listener does nothing.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    public void setOnItemClickListener(OnRecyclerItemClickListener listener){
        this.mOnRecyclerItemClickListener = listener;
    }

    @Override
    protected void bindData(final BaseViewHold holder, final int position) {
        String itemName = mList.get(position);
        holder.setText(R.id.item_set_item_itemNameTv,itemName);

        holder.setOnClickListener(R.id.item_set_item_deleteBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported index still matches
                // the row after earlier rows are removed. It can be RecyclerView.NO_POSITION while
                // the row itself is being removed.
                if(mOnRecyclerItemClickListener != null)
                    mOnRecyclerItemClickListener.onItemDeleteClick(holder.getView(R.id.item_set_item_deleteBtn),holder.getAdapterPosition());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_set_item;
    }
}
