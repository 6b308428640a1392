/*
 * Shows the customer's pre-orders in a list and lets the user delete or update an entry. The
 * presenter is created in onCreate and asked for the list on every onStart, then fills the list
 * through showListView. A delete or update tap first stores the tapped row in mSelectPreOrderModel
 * and then calls the presenter, which can read that row back through getSelectPreOrder. When the
 * presenter reports a removal, the row leaves the adapter, and the screen closes once the list is
 * empty.
 */
package com.prironor.customer.main.ynyj.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.PreOrderListAdapter;
import com.prironor.customer.main.ynyj.api.IPreOrderPresenter;
import com.prironor.customer.main.ynyj.api.IPreOrderView;
import com.prironor.customer.main.ynyj.common.utils.RecycleViewDivider;
import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.presenter.order.PreOrderListPresenter;
import com.prironor.tms.main.core.BaseActivity;

import java.util.List;

/**
 * Description: 订单列表
 */
public class PreOrderListActivity extends BaseActivity implements IPreOrderView.IPreOrderListView, PreOrderListAdapter.OnRecyclerItemClickListener {

    /**
     * Holds the rows shown on screen, so a tapped position is looked up here.
     */
    private PreOrderListAdapter mAdapter;
    /**
     * The row the last delete or update tap chose; it stays null until the first tap.
     */
    private PreOrderModel mSelectPreOrderModel;
    private IPreOrderPresenter.IPreOrderListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("订单管理");
        setContentView(R.layout.activity_preorder_list);
        mPresenter = new PreOrderListPresenter(this);
        initView();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fetch runs in onStart and not only in onCreate, so the list is reloaded each time
        // the screen becomes visible again, for example after returning from an update.
        mPresenter.getPreOrderList();
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.preOrderList_recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.divider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PreOrderListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showListView(List<PreOrderModel> preOrderList) {
        // The list is cleared first so that a reload replaces the old rows instead of adding to
        // them.
        mAdapter.clear();
        mAdapter.notifyData(preOrderList);
    }

    @Override
    public PreOrderModel getSelectPreOrder() {
        return mSelectPreOrderModel;
    }

    @Override
    public void remove(PreOrderModel preOrderModel) {
        mAdapter.remove(preOrderModel);
        // Removing the last remaining row, for example going from one to zero, closes the screen
        // instead of leaving an empty list.
        if (mAdapter.getList().size() == 0) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDeleteClick(View v, int position) {
        // The row must be stored before the presenter is called, since getSelectPreOrder returns
        // whatever this field holds at that moment.
        mSelectPreOrderModel = mAdapter.getList().get(position);
        mPresenter.postDeletePreOrder();
    }

    @Override
    public void onUpdateClick(View v, int position) {
        mSelectPreOrderModel = mAdapter.getList().get(position);
        mPresenter.updatePreOrder();
    }
}
