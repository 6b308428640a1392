/*
 * Shows a searchable list of SortModel entries in a RecyclerView with a letter side bar, for
 * picking one and returning its name to the host activity. A single shared instance is handed out
 * by getInstance and released when the fragment is destroyed. On view creation the type argument
 * is read, the views and adapter are built, and the listeners are attached, in that order. Then
 * the presenter requests the department list. Text changes re-request a filtered list that the
 * presenter reads through getFilterString, and each result replaces the adapter's rows through
 * showListView. Row taps either return the name, dial the row's phone number or open the map
 * screen.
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
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.network.CityListPresenter;
import com.prironor.customer.main.ynyj.ui.activity.network.DeptMapActivity;
import com.prironor.tms.main.core.BaseFragment;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.List;

public class CityListFragment extends BaseFragment implements IPublicView.ICityListView, SideBar.OnTouchingLetterChangedListener, DeptListAdapter.OnRecyclerItemClickListener {
    
    private SideBar mSideBar;
    private RecyclerView mRecyclerView;
    private ClearEditText mClearEditText;

    private DeptListAdapter mAdapter;

    private IPublicPresenter.ICityListPresenter mPresenter;

    private String mFilterString;

    private static CityListFragment mInstance = null;

    /**
     * Read from the arguments and passed to the adapter; Bundle.getInt gives 0 when the key is
     * missing.
     */
    private int mType = 0;

    /**
     * Double-checked creation: the outer check skips locking once an instance exists, and the
     * inner check stops two threads from both creating one.
     */
    public static CityListFragment getInstance() {
        if(mInstance == null) {
            synchronized (CityListFragment.class) {
                if(mInstance == null) {
                    mInstance = new CityListFragment();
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
        return inflater.inflate(R.layout.fragment_citiy_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because the adapter is constructed with mType. initView in
        // turn must precede initEvent, which registers on mAdapter and the views.
        initGetIntent();
        initView(view);
        initEvent();
        mPresenter = new CityListPresenter(this);
        mPresenter.getDeptList();

    }

    private void initGetIntent() {
        Bundle bundle = getArguments();
        mType = bundle.getInt(SortModel.class.getName());
    }

    private void initEvent() {
        mSideBar.setOnTouchingLetterChangedListener(this);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mFilterString = s.toString();
                // The new text is stored first so the presenter reads the current filter through
                // getFilterString.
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
        mSideBar = view.findViewById(R.id.cityList_sideBar);
        TextView dialogTv = view.findViewById(R.id.cityList_dialogTv);
        mSideBar.setTextView(dialogTv);
        mClearEditText = view.findViewById(R.id.cityList_clearEdtTxt);
        mRecyclerView = view.findViewById(R.id.cityList_sortLv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DeptListAdapter(getContext(), mType);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public void showListView(List<SortModel> list) {
        // Clearing before adding makes each call replace the shown rows rather than append to
        // them.
        mAdapter.clear();
        mAdapter.notifyData(list);
    }

    @Override
    public String getFilterString() {
        return mFilterString;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The row is read from the adapter's own list, so the position matches what is displayed.
        // The name becomes the host activity's result under the SortModel class name key, and
        // finishing the host closes this fragment with it.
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
        // Rows without a phone number do nothing; TextUtils.isEmpty covers both null and empty
        // strings.
        if(!TextUtils.isEmpty(mAdapter.getList().get(pos).mobile)){
            CommonUtil.callPhoneNumber(getContext(), mAdapter.getList().get(pos).mobile);
        }
    }

    @Override
    public void onMapClick(View view, int pos) {
        SortModel model = mAdapter.getList().get(pos);
        // The row's name, phone, address and coordinates are copied into a Department. It is
        // passed serialized to the map screen under the Department class name key.
        Department department = new Department();
        department.DeptName = model.name;
        department.ManagePicTel = model.mobile;
        department.ManagePicAddr = model.address;
        department.XLong = model.xLong;
        department.YLati = model.yLati;
        Bundle dBundle = new Bundle();
        dBundle.putSerializable(Department.class.getName(), department);
        startActivity(DeptMapActivity.class, dBundle);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if(position != -1){
            // RecyclerView has no setSelection, so the layout manager scrolls to the first row for
            // the letter; -1 means no row starts with it.
            mRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null while the fragment is detached; the adapters
        // and the phone call both get their context here.
        return getActivity();
    }
}
