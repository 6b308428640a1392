/*
 * Screen for keeping a list of search item names, with a text box and add button above a
 * RecyclerView. The chosen name goes to the presenter through the mItemName field. The add button
 * sets it from the text box and the delete action from the clicked row, then calls addItemName or
 * deleteItemName, which read it back with getItemName. The presenter sends the list back through
 * showRecyclerView and can empty the text box with clearText.
 */
package com.prironor.customer.main.ynyj.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.SetItemAdapter;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.presenter.SetItemNamePresenter;
import com.prironor.tms.main.core.BaseActivity;

import java.util.List;

/**
 * @className: SetItemNameActivity
 * @classDescription: 设置搜索项名称
 */
public class SetItemNameActivity extends BaseActivity implements IPublicView.ISetItemNameView,
        View.OnClickListener, SetItemAdapter.OnRecyclerItemClickListener {

    private IPublicPresenter.ISetItemNamePresenter mPresenter;
    private EditText mItemNameEdtTxt;
    private Button mAddBtn;
    private RecyclerView mRecyclerView;
    private SetItemAdapter mAdapter;
    /**
     * The name for the pending add or delete, set just before the presenter call that reads it;
     * null until the first add or delete.
     */
    private String mItemName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_item_name);
        // The order matters: initView finds the views that initRecyclerView uses, and
        // initRecyclerView creates mAdapter, which initEvent needs to attach the item listener.
        initView();
        initRecyclerView();
        initEvent();
        // Created last, so the list it loads can be shown in an adapter that already exists.
        mPresenter = new SetItemNamePresenter(this);
        mPresenter.getItemNameList();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SetItemAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAddBtn.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        mItemNameEdtTxt = (EditText) findViewById(R.id.setItemName_itemNameEdtTxt);
        mAddBtn = (Button) findViewById(R.id.setItemName_addBtn);
        mRecyclerView = (RecyclerView) findViewById(R.id.setItemName_recyclerView);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getItemName() {
        return mItemName;
    }

    @Override
    public void showRecyclerView(List<String> list) {
        // The adapter is cleared before the new list is handed over, so rows from an earlier load
        // are dropped.
        mAdapter.clear();
        mAdapter.notifyData(list);
    }

    @Override
    public void clearText() {
        mItemNameEdtTxt.setText("");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.setItemName_addBtn){
            // The text is taken as typed; an empty box passes an empty string to the presenter.
            mItemName = mItemNameEdtTxt.getText().toString();
            mPresenter.addItemName();
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        // The position indexes the adapter's current list, so the name of the tapped row is what
        // gets deleted.
        mItemName = mAdapter.getList().get(position);
        mPresenter.deleteItemName();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Plain item clicks and long clicks only write a log line.
        Log.i("","---onItemClick");
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.i("","---onItemLongClick");
    }
}
