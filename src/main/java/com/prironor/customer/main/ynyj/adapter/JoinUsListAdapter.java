/*
 * Shows a list of join entries, each as a content text and a phone text, through a plain
 * RecyclerView adapter. onCreateViewHolder inflates the item layout and the holder looks up both
 * text views once, so onBindViewHolder only copies the two fields of the entry at that position.
 * The constructor keeps the list by reference, and its size is the item count.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.entity.model.JoinUs;

import java.util.List;

public class JoinUsListAdapter extends RecyclerView.Adapter<JoinUsListAdapter.MyViewHolder> {

    private Context mContext;
    private List<JoinUs> mList;

    public JoinUsListAdapter(Context context, List<JoinUs> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.join_us_list_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.contentTv.setText(mList.get(position).JoinContent);
        holder.phoneTv.setText(mList.get(position).JoinMobile);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView contentTv;
        private TextView phoneTv;

        public MyViewHolder(View view) {
            super(view);

            // These lookups run once per inflated row and are reused on every rebind.
            contentTv = (TextView) view.findViewById(R.id.joinUS_contentTv);
            phoneTv = (TextView) view.findViewById(R.id.joinUS_phoneTv);
        }
    }
}
