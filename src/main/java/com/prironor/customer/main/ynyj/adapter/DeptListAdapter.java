/*
 * Binds sorted department rows, each with a name, mobile, address and sort letters, and shows a
 * letter header only above the first row of each letter group. bindData asks getSectionForPosition
 * for the row's letter code, then asks getPositionForSection for the first index with that letter,
 * and shows the header only when the two match. Phone and address taps go to an optional listener.
 * A name tap either reports the row or expands a detail layout, depending on the type fixed in the
 * constructor.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.SectionIndexer;

import com.prironor.customer.main.ynyj.R;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;
import com.prironor.tms.main.core.common.pinyin.SortModel;

public class DeptListAdapter extends BaseRecyclerAdapter<SortModel> implements SectionIndexer {

    public static final int TYPE_INPUT = 1;
    public static final int TYPE_SEARCH = 2;
    /**
     * Set once in the constructor. TYPE_INPUT makes a name tap report onItemClick, TYPE_SEARCH
     * makes it toggle the detail layout, and any other value sets no name listener here.
     */
    private int mType;

    public DeptListAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    public interface OnRecyclerItemClickListener{
        void onItemClick(View view,int position);
        void onPhoneClick(View view,int position);
        void onMapClick(View view,int position);
    }
    /**
     * Null until setOnItemClickListener is called; every click handler checks it, so taps before
     * then are ignored.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener = null;
    public void setOnItemClickListener(OnRecyclerItemClickListener listener){
        this.mOnRecyclerItemClickListener = listener;
    }

    @Override
    protected void bindData(final BaseViewHold holder, final int position) {

        final SortModel item = mList.get(position);

        // Example: with sortLetters A, A, B, row 1 gets section 65, the first A sits at index 0,
        // and so row 1 hides its header.
        int section = getSectionForPosition(position);
        // 同一首字母下显示一个标题
        if (position == getPositionForSection(section)) {
            holder.setVisibility(R.id.item_dept_list_titleTv, View.VISIBLE);
            holder.setText(R.id.item_dept_list_titleTv, item.sortLetters);
        } else {
            holder.setVisibility(R.id.item_dept_list_titleTv, View.GONE);
        }

        holder.setText(R.id.item_dept_list_nameTv, item.name);
        holder.setText(R.id.item_dept_list_mobileTv, item.mobile);
        holder.setText(R.id.item_dept_list_addressTv, item.address);

        holder.setOnClickListener(R.id.item_dept_list_mobileTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not one looked up when the tap
                // happens.
                if(mOnRecyclerItemClickListener != null)
                    mOnRecyclerItemClickListener.onPhoneClick(holder.getView(R.id.item_dept_list_mobileTv),position);
            }
        });
        holder.setOnClickListener(R.id.item_dept_list_addressTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRecyclerItemClickListener != null)
                    mOnRecyclerItemClickListener.onMapClick(holder.getView(R.id.item_dept_list_addressTv),position);
            }
        });

        switch (mType){
            case TYPE_INPUT:
                holder.setOnClickListener(R.id.item_dept_list_nameTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnRecyclerItemClickListener != null)
                            mOnRecyclerItemClickListener.onItemClick(holder.getView(R.id.item_dept_list_nameTv),position);
                    }
                });
                break;
            case TYPE_SEARCH:
                // A recycled row starts collapsed, as the layout declares it.
                holder.setVisibility(R.id.item_dept_list_deptLayout, View.GONE);
                holder.setOnClickListener(R.id.item_dept_list_nameTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current visibility decides the toggle, so each tap flips the layout
                        // between shown and hidden.
                        if(holder.getView(R.id.item_dept_list_deptLayout).getVisibility() == View.GONE){
                            holder.setVisibility(R.id.item_dept_list_deptLayout,View.VISIBLE);
                        }else {
                            holder.setVisibility(R.id.item_dept_list_deptLayout,View.GONE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_dept_list;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so this indexer supplies no section labels.
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int; each sortLetters must be non-empty, or charAt
        // throws.
        return mList.get(position).sortLetters.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top that bindData repeats for every bound row; the first match
        // wins, and -1 means no row starts with that letter.
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Example: " beijing" trims to "b" and yields "B", while a string starting with a Chinese
        // character yields "#"; a blank string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
