/*
 * Drives the picker for shipping (发货) networks, using the list that
 * SortFilterPresenter.getSortModelListOfDepartmentOut builds. getDeptList shows that list as it
 * is. getSortFilterList upper-cases the view's filter text: when the text is empty it shows the
 * full list, and otherwise it shows the result of getSortModelList applied to a freshly built copy
 * of the list.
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

public class DeptOutListPresenter extends BasePresenter implements IPublicPresenter.IDeptOutListPresenter {

    private IPublicView.IDeptOutListView mView;
    private Context mContext;
    private SortFilterPresenter mSortFilterPresenter;

    public DeptOutListPresenter(IPublicView.IDeptOutListView view) {
        this.mView = view;
        this.mContext = mView.getContext();
        // The helper needs the view's context, so the view must supply it when this presenter is
        // constructed.
        mSortFilterPresenter = new SortFilterPresenter(mContext);
    }

    /**
     * 获取发货网点列表
     */
    @Override
    public void getDeptList() {
        List<SortModel> sortModelListOfDepartment = mSortFilterPresenter.getSortModelListOfDepartmentOut();
        mView.showListView(sortModelListOfDepartment);
    }

    @Override
    public void getSortFilterList() {
        // Filter text is upper-cased first, so "sh" is matched as "SH".
        String filterString = mView.getFilterString().toUpperCase();
        // An empty filter brings back the complete shipping list instead of showing nothing.
        if (TextUtils.isEmpty(filterString)) {
            getDeptList();
        } else {
            // The source list is rebuilt on every filter change, then narrowed by the filter
            // string.
            List<SortModel> sortModelList = mSortFilterPresenter.getSortModelList(filterString
                    , mSortFilterPresenter.getSortModelListOfDepartmentOut());
            mView.showListView(sortModelList);
        }
    }




}
