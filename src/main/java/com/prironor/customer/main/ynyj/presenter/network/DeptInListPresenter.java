/*
 * Drives a destination-network picker that shows a city list and a network list, both built by
 * SortFilterPresenter. getCityDeptList fills the view's city list. getDeptList fills the network
 * list. getSortFilterList reads and upper-cases the view's filter text: an empty filter shows the
 * full network list, and any other filter narrows a freshly built list through getSortModelList.
 */
package com.prironor.customer.main.ynyj.presenter.network;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.presenter.update.SortFilterPresenter;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class DeptInListPresenter extends BasePresenter implements IPublicPresenter.IDeptInListPresenter {

    private IPublicView.IDeptInListView mView;
    private Context mContext;
    private SortFilterPresenter mSortFilterPresenter;

    public DeptInListPresenter(IPublicView.IDeptInListView view) {
        this.mView = view;
        this.mContext = mView.getContext();
        // The helper is built from the view's context, which must be available at construction
        // time.
        mSortFilterPresenter = new SortFilterPresenter(mContext);
    }
    /**
     * 获取目的地城市列表
     */
    @Override
    public void getCityDeptList(){
        // Any exception raised while building or showing the city list is printed and swallowed.
        // In that case the view's city list is left as it was.
        try {
            List<SortModel> sortModelList = mSortFilterPresenter.getCityDeptList();
            mView.showCityListView(sortModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取目的地网点列表
     */
    @Override
    public void getDeptList() {
        // This is the same source list that getSortFilterList narrows, so the unfiltered and
        // filtered views stay consistent.
        List<SortModel> sortModelListOfDepartment = mSortFilterPresenter.getSortModelListOfDepartmentIn();
        mView.showListView(sortModelListOfDepartment);
    }

    @Override
    public void getSortFilterList() {
        // Upper-casing means "gz" is matched as "GZ".
        String filterString = mView.getFilterString().toUpperCase();
        // Clearing the filter restores the complete network list through getDeptList.
        if (TextUtils.isEmpty(filterString)) {
            getDeptList();
        } else {
            // The network list is rebuilt on each call and then narrowed by the filter.
            List<SortModel> sortModelList = mSortFilterPresenter.getSortModelList(filterString
                    , mSortFilterPresenter.getSortModelListOfDepartmentIn());
            mView.showListView(sortModelList);
        }
    }



}
