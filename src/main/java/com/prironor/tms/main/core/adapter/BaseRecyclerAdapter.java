/*
 * Generic RecyclerView adapter over a list it owns. Subclasses supply the row layout and fill each
 * row in bindData through BaseViewHold, which caches child views by id. notifyData appends data,
 * while clear and remove shrink the list; each change refreshes every row. Click and long-click on
 * a row go to one optional OnRecyclerItemClickListener.
 */
package com.prironor.tms.main.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出条目布局 getLayoutId() 并在 bindData 中填充数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHold> {

    protected Context mContext;
    /**
     * Returned directly by getList; callers who change it must notify the adapter themselves.
     */
    protected List<T> mList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(BaseViewHold holder, int position);

    public List<T> getList() {
        return mList;
    }

    /**
     * 追加数据并刷新
     */
    public void notifyData(List<T> list) {
        // Appends rather than replaces, as paged loading needs; call clear first to replace the
        // contents. A null list still triggers a refresh.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // 全部重新绑定，条目监听器中记录的位置随之更新
        if (mList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHold(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHold holder, int position) {
        // Listeners are set again on every bind. They read getAdapterPosition at click time rather
        // than the bound position, so the index stays correct for a reused holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was
                    // removed before the click was handled.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true only when a listener is set, which consumes the long click so no
                // plain click follows it.
                return mOnItemClickListener != null;
            }
        });
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public static class BaseViewHold extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache, so findViewById runs once per id for each row view.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public BaseViewHold(View itemView) {
            super(itemView);
        }

        public View getView(int viewId) {
            View view = mViews.get(viewId);
            // SparseArray.get gives null both for a missing id and for a stored null, so an id
            // absent from the layout is searched again on every call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }

        /**
         * The id must refer to a TextView, or the cast fails; setImageResource likewise needs an
         * ImageView.
         */
        public void setText(int viewId, CharSequence text) {
            ((TextView) getView(viewId)).setText(text);
        }

        public void setVisibility(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }

        public void setImageResource(int viewId, int resId) {
            ((ImageView) getView(viewId)).setImageResource(resId);
        }
    }
}
