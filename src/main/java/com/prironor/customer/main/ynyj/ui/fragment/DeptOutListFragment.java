/*
 * Shows a searchable, letter-indexed list of departments for picking one and returning its name to
 * the host activity. A shared instance comes from getInstance and is released when the fragment is
 * destroyed. On view creation the views and adapter are built, the type argument going straight
 * into the adapter, and then listeners are attached and the presenter requests the list. Each text
 * change stores the filter and re-requests. The presenter reads that filter through
 * getFilterString, and every result replaces the shown rows through showListView. Rows can return
 * their name or dial their phone number.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.adapter.DeptListAdapter;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.views.ClearEditText;
import com.prironor.customer.main.ynyj.common.views.SideBar;
import com.prironor.customer.main.ynyj.presenter.network.DeptOutListPresenter;
import com.prironor.tms.main.core.BaseFragment;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.List;

public class DeptOutListFragment extends BaseFragment implements IPublicView.IDeptOutListView, DeptListAdapter.OnRecyclerItemClickListener, SideBar.OnTouchingLetterChangedListener {

    private SideBar mSideBar;
    private RecyclerView mRecyclerView;
    private ClearEditText mClearEditText;

    private DeptListAdapter mAdapter;

    private IPublicPresenter.IDeptOutListPresenter mPresenter;

    private String mFilterString;

    /**
     * Shared instance for getInstance; cleared in onDestroy.
     */
    private static DeptOutListFragment mInstance = null;

    /**
     * Double-checked creation: the first check avoids locking once an instance exists, and the
     * check inside the lock keeps two threads from both creating one.
     */
    public static DeptOutListFragment getInstance() {
        if(mInstance == null) {
            synchronized (DeptOutListFragment.class) {
                if(mInstance == null) {
                    mInstance = new DeptOutListFragment();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 宿主界面销毁后释放本实例，下次打开时重新创建
        mInstance = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deptout_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must come first, because initEvent registers on the side bar, edit text and
        // mAdapter that it creates.
        initView(view);
        initEvent();
        mPresenter = new DeptOutListPresenter(this);
        // Only the full list is loaded here; filtered lists follow text changes.
        mPresenter.getDeptList();

    }

    private void initEvent() {
        mSideBar.setOnTouchingLetterChangedListener(this);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored before the request so the presenter reads the current text through
                // getFilterString.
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
        mAdapter.setOnItemClickListener(this);
    }

    private void initView(View view) {
        mSideBar = view.findViewById(R.id.deptOutList_sideBar);
        TextView dialogTv = view.findViewById(R.id.deptOutList_dialogTv);
        mSideBar.setTextView(dialogTv);
        mClearEditText = view.findViewById(R.id.deptOutList_clearEdtTxt);
        mRecyclerView = view.findViewById(R.id.deptOutList_sortLv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // The type is read here and not kept in a field; Bundle.getInt gives 0 if the key is
        // absent.
        int type = bundle.getInt(SortModel.class.getName());
        mAdapter = new DeptListAdapter(getContext(), type);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public void showListView(List<SortModel> list) {
        // Clearing first makes each result replace, not extend, the shown rows.
        mAdapter.clear();
        mAdapter.notifyData(list);
    }

    @Override
    public String getFilterString() {
        return mFilterString;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The tapped row's name becomes the host activity's result under the SortModel class name
        // key with RESULT_OK, and the host is finished.
        SortModel model = mAdapter.getList().get(pos);
        String valueString = model.name;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(SortModel.class.getName(), valueString);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onPhoneClick(View view, int pos) {
        // Only a non-null, non-empty number is dialled.
        if(!TextUtils.isEmpty(mAdapter.getList().get(pos).mobile)){
            CommonUtil.callPhoneNumber(getContext(), mAdapter.getList().get(pos).mobile);
        }
    }

    @Override
    public void onMapClick(View view, int pos) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // -1 means no department starts with the touched letter, so the list keeps its position;
        // otherwise it scrolls to the first matching row.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if(position != -1){
            mRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, null while the fragment is detached; the adapter and the
        // phone call take their context from here.
        return getActivity();
    }
}
