/*
 * Shows a vertical list of messages. A single shared instance comes from getInstance.
 * onViewCreated builds the list's layout and asks MessagePresenter for the messages, and the
 * presenter returns them through showListView, which replaces the adapter's contents.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.MessageAdapter;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.entity.Message;
import com.prironor.customer.main.ynyj.presenter.MessagePresenter;
import com.prironor.tms.main.core.BaseFragment;

import java.util.List;

public class MessageFragment extends BaseFragment implements IPublicView.IMessageView {
    private static MessageFragment mInstance;

    private RecyclerView mRecyclerView;
    private MessageAdapter mAdapter;
    private IPublicPresenter.IMessagePresenter mPresenter;

    public MessageFragment() {
    }

    /**
     * Creates the fragment lazily under a class lock and returns that same object on every later
     * call.
     */
    public static MessageFragment getInstance() {
        if (mInstance == null) {
            synchronized (MessageFragment.class) {
                if (mInstance == null) {
                    mInstance = new MessageFragment();
                }
            }
        }
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // The presenter is bound to this instance, so the list is delivered to the shown view.
        mPresenter = new MessagePresenter(this);
        mPresenter.getMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each view gets its adapter on its first resume and keeps it, with its list, on later
        // resumes. showListView relies on onResume having run.
        if (mRecyclerView.getAdapter() == null) {
            mAdapter = new MessageAdapter(getContext());
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.message_recyclerView);
        // The layout manager is set here, the adapter in onResume.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public void showListView(List<Message> list) {
        // Uses the adapter created in onResume. It is cleared first so each delivery stands in for
        // the previous list.
        mAdapter.clear();
        mAdapter.notifyData(list);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which also serves as the context for the adapter and the
        // layout manager.
        return getActivity();
    }
}
