/*
 * Shows a list of SortModel entries with a letter side bar and a filter box, and returns the
 * tapped entry's name to the calling activity as its result. The presenter requests the full list
 * each time the screen starts and a filtered list on every text change. The filter request takes
 * no argument, so the presenter reads the text back through getFilterString. Each loaded list is
 * installed through showListView, and both side bar touches and item taps work on that installed
 * list.
 */
package com.prironor.customer.main.ynyj.ui.activity.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.SortAdapter;
import com.prironor.customer.main.ynyj.common.views.ClearEditText;
import com.prironor.customer.main.ynyj.common.views.SideBar;
import com.prironor.customer.main.ynyj.presenter.update.SortModelPresenter;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.pinyin.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortModelActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {

    private SideBar mSideBar;
    private ListView mSortLv;
    private ClearEditText mClearEditText;

    private SortAdapter mSortAdapter;

    private SortModelPresenter mPresenter;
    private List<SortModel> mSortModelList;

    private String mFilterString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_model);
        // Views are looked up before listeners are attached, because initEvent registers on the
        // side bar, list and edit text that initView finds.
        initView();
        initEvent();
        mPresenter = new SortModelPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, not onCreate, so the full list is requested again whenever the screen
        // becomes visible, for example on return from another screen.
        mPresenter.getSortAllList();
    }

    private void initEvent() {
        mSideBar.setOnTouchingLetterChangedListener(this);
        mSortLv.setOnItemClickListener(this);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored before the request so the presenter sees the new text; every keystroke,
                // including clearing the box, sends a new filter request.
                mFilterString = s.toString();
                mPresenter.getSortFilterList();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        mSideBar = findViewById(R.id.sortModel_sideBar);
        TextView dialogTv = findViewById(R.id.sortModel_dialogTv);
        mSideBar.setTextView(dialogTv);
        mSortLv = findViewById(R.id.sortModel_sortLv);
        mClearEditText = findViewById(R.id.sortModel_clearEdtTxt);
    }

    public void showListView(List<SortModel> models) {
        // Each call builds a fresh list and adapter; a null input gives an empty list, and the
        // same list backs the adapter, so click positions match the rows.
        mSortModelList = new ArrayList<>();
        if (models != null) {
            mSortModelList.addAll(models);
        }
        mSortAdapter = new SortAdapter(this, mSortModelList);
        mSortLv.setAdapter(mSortAdapter);
    }

    public String getFilterString() {
        return mFilterString;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * @param s 相应的字母
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = mSortAdapter.getPositionForSection(s.charAt(0));
        // -1 means no row starts with the touched letter, and the list stays put; only the first
        // character of the string is used.
        if (position != -1) {
            mSortLv.setSelection(position);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The name goes back under the SortModel class name as key with RESULT_OK, and finish
        // hands it to the starting activity.
        SortModel model = mSortModelList.get(position);
        String valueString = model.name;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(SortModel.class.getName(), valueString);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
