/*
 * Binds a SortModel list into rows that show the name, mobile number and address, and forwards
 * taps to an optional OnRecyclerItemClickListener. Phone and address taps are forwarded in every
 * mode. A name tap is forwarded only when the adapter was built with TYPE_INPUT; in TYPE_SEARCH
 * the name gets a listener that does nothing. Rows are inflated from item_city_list, and the data
 * list mList comes from BaseRecyclerAdapter.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.view.View;

import com.prironor.customer.main.ynyj.R;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.tms.main.core.common.pinyin.SortModel;

/**
 * 城市列表
 */

public class CityListAdapter extends BaseRecyclerAdapter<SortModel> {

    /**
     * Mode flags passed to the constructor; they affect only how a tap on the name is handled.
     */
    public final static int TYPE_INPUT = 0x0001;
    public final static int TYPE_SEARCH = 0x0002;

    /**
     * Fixed at construction; a value other than the two constants means bindData sets no name
     * listener.
     */
    private int mType;


    /**
     * Null until setOnItemClickListener is called; every forwarded tap checks it, so taps made
     * before then are ignored.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener = null;

    public CityListAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_city_list;
    }

    @Override
    protected void bindData(final BaseViewHold holder, final int position) {
        SortModel sortModel = mList.get(position);
        holder.setText(R.id.item_city_list_nameTv, sortModel.name);
        holder.setText(R.id.item_city_list_mobileTv, sortModel.mobile);
        holder.setText(R.id.item_city_list_addressTv, sortModel.address);
        // Listener callbacks get the tapped view and the position captured at bind time, which
        // indexes into mList.
        holder.setOnClickListener(R.id.item_city_list_mobileTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onPhoneClick(holder.getView(R.id.item_city_list_mobileTv), position);
                }
            }
        });
        holder.setOnClickListener(R.id.item_city_list_addressTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onMapClick(holder.getView(R.id.item_city_list_addressTv), position);
                }
            }
        });

        switch (mType) {
            case TYPE_INPUT:
                holder.setOnClickListener(R.id.item_city_list_nameTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRecyclerItemClickListener != null) {
                            mOnRecyclerItemClickListener.onItemClick(holder.getView(R.id.item_city_list_nameTv), position);
                        }
                    }
                });
                break;
            case TYPE_SEARCH:
                // Search mode sets an empty listener, so a name tap is consumed without effect.
                holder.setOnClickListener(R.id.item_city_list_nameTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Callbacks for the three tappable fields; which of them can fire depends on mType, as set up
     * in bindData.
     */
    public interface OnRecyclerItemClickListener {
        /**
         * 条目按钮
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);

        /**
         * 电话点击
         *
         * @param view
         * @param position
         */
        void onPhoneClick(View view, int position);

        /**
         * 地图点击
         *
         * @param view
         * @param position
         */
        void onMapClick(View view, int position);


    }
}
