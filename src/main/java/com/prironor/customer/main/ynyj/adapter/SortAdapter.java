/*
 * Feeds a ListView from a list of SortModel rows and serves as its SectionIndexer, using the
 * upper-cased first char of sortLetters as the section key. getView uses the two section methods
 * to show the letter header only on the first row of each section. This works only when rows with
 * the same letter sit next to each other.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.tms.main.core.common.pinyin.SortModel;

import java.util.List;

/**
 * 按首字母分组的 ListView 适配器，每组第一项上方显示该字母。列表需已按 sortLetters 排序
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private final List<SortModel> mList;

    public SortAdapter(Context context, List<SortModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are recycled, so the header visibility below is set on every call to stop a
            // reused row keeping a stale header.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
        }
        SortModel model = mList.get(position);
        TextView letterTv = (TextView) convertView.findViewById(R.id.item_sort_letterTv);
        // 同一首字母下只显示一个标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letterTv.setVisibility(View.VISIBLE);
            letterTv.setText(model.sortLetters);
        } else {
            letterTv.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.item_sort_nameTv)).setText(model.name);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided: sections here are char codes, not indexes into an
        // array.
        return null;
    }

    /**
     * 根据位置获取首字母的 char 值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The char code is the section: "b" gives 'B', 66. An empty sortLetters throws.
        return mList.get(position).sortLetters.toUpperCase().charAt(0);
    }

    /**
     * 根据首字母的 char 值获取其第一次出现的位置，没有则返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the start, so getView does one scan of up to n rows per row it draws.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
