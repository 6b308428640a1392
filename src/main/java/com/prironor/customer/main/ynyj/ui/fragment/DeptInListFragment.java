/*
 * Offers two pickers on one screen: a three-column grid of cities and a searchable, letter-indexed
 * department list. Tapping either one returns the chosen name to the host activity. A shared
 * instance is handed out by getInstance and released on destroy. On view creation the type
 * argument is read, both adapters are built with it, and listeners are attached. The presenter
 * then requests the department list and the city list one after the other. The filter box
 * re-requests only through getSortFilterList, which reads the text via getFilterString. The side
 * bar scrolls only the department list. Both lists offer the same three row actions: return the
 * name, dial the row's phone number, or open the map screen with the row's location.
 */
package com.prironor.customer.main.ynyj.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.prironor.customer.main.ynyj.adapter.CityListAdapter;
import com.prironor.customer.main.ynyj.adapter.DeptListAdapter;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.views.ClearEditText;
import com.prironor.customer.main.ynyj.common.views.SideBar;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.network.DeptInListPresenter;
import com.prironor.customer.main.ynyj.ui.activity.network.DeptMapActivity;
import com.prironor.tms.main.core.BaseFragment;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.List;

public class DeptInListFragment extends BaseFragment implements IPublicView.IDeptInListView, DeptListAdapter.OnRecyclerItemClickListener, SideBar.OnTouchingLetterChangedListener {

    private SideBar mSideBar;
    private RecyclerView mRecyclerView;
    private ClearEditText mClearEditText;

    private DeptListAdapter mAdapter;
    private CityListAdapter mCityAdapter;

    private IPublicPresenter.IDeptInListPresenter mPresenter;

    private String mFilterString;

    /**
     * Shared instance for getInstance; the static reference is cleared in onDestroy.
     */
    private static DeptInListFragment mInstance = null;

    /**
     * Type from the arguments, given to both adapters; Bundle.getInt gives 0 if the key is absent.
     */
    private int mType = 0;

    /**
     * Double-checked locking: the unsynchronized test avoids the lock once an instance exists, and
     * the test inside the lock prevents creating two.
     */
    public static DeptInListFragment getInstance() {
        if(mInstance == null) {
            synchronized (DeptInListFragment.class) {
                if(mInstance == null) {
                    mInstance = new DeptInListFragment();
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
        return inflater.inflate(R.layout.fragment_deptin_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: mType must be read before initView constructs the adapters with it, and
        // both adapters must exist before initEvent registers listeners on them.
        initGetIntent();
        initView(view);
        initEvent();
        mPresenter = new DeptInListPresenter(this);
        mPresenter.getDeptList();
        // The two lists are loaded by separate requests; each result replaces the rows of its own
        // adapter in showListView or showCityListView.
        mPresenter.getCityDeptList();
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
                // Saved before the request so getFilterString returns the current text to the
                // presenter; each edit, including clearing, sends a new request.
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
        // City taps mirror the department handlers below but index mCityAdapter's list, so a
        // position refers to the grid cell tapped, not a department row.
        mCityAdapter.setOnItemClickListener(new CityListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                SortModel model = mCityAdapter.getList().get(pos);
                String valueString = model.name;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(SortModel.class.getName(), valueString);
                intent.putExtras(bundle);
                // The chosen city name is set as the host's result under the SortModel class name
                // key, and finishing the host closes this fragment too.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onPhoneClick(View view, int pos) {
                // A city with a null or empty phone number is skipped instead of dialled.
                if(!TextUtils.isEmpty(mCityAdapter.getList().get(pos).mobile)){
                    CommonUtil.callPhoneNumber(getContext(), mCityAdapter.getList().get(pos).mobile);
                }
            }

            @Override
            public void onMapClick(View view, int pos) {
                SortModel model = mCityAdapter.getList().get(pos);
                // The city's name, phone, address and coordinates are copied into a Department and
                // sent serialized to the map screen.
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
        });
    }

    private void initView(View view) {
        mSideBar = view.findViewById(R.id.deptInList_sideBar);
        TextView dialogTv = view.findViewById(R.id.deptInList_dialogTv);
        mSideBar.setTextView(dialogTv);
        mClearEditText = view.findViewById(R.id.deptInList_clearEdtTxt);
        mRecyclerView = view.findViewById(R.id.deptInList_sortLv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DeptListAdapter(getContext(), mType);
        mRecyclerView.setAdapter(mAdapter);

        RecyclerView cityRv = view.findViewById(R.id.deptInList_cityRv);
        // Cities are laid out three per row, unlike the single-column department list above.
        cityRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mCityAdapter = new CityListAdapter(getContext(), mType);
        cityRv.setAdapter(mCityAdapter);

    }

    @Override
    protected void loadFragment() {

    }

    @Override
    public void showCityListView(List<SortModel> list) {
        // Clearing first makes each result replace the grid's cells instead of adding to them.
        mCityAdapter.clear();
        mCityAdapter.notifyData(list);
    }

    @Override
    public void showListView(List<SortModel> list) {
        // Same replace-not-append step as the city grid, for the department list.
        mAdapter.clear();
        mAdapter.notifyData(list);
    }

    @Override
    public String getFilterString() {
        return mFilterString;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The position refers to mAdapter's list, which is the list being displayed.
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
        // TextUtils.isEmpty treats null and "" alike, so rows without a number never start a call.
        if(!TextUtils.isEmpty(mAdapter.getList().get(pos).mobile)){
            CommonUtil.callPhoneNumber(getContext(), mAdapter.getList().get(pos).mobile);
        }
    }

    @Override
    public void onMapClick(View view, int pos) {
        SortModel model = mAdapter.getList().get(pos);
        // Copies the department row's name, phone, address and coordinates for the map screen,
        // keyed by the Department class name.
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
        // Uses the first character of the touched letter; -1 means no department starts with it,
        // and the list is not scrolled.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if(position != -1){
            mRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }
}
