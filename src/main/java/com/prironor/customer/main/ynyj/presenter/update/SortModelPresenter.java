/*
 * Connects SortModelActivity to SortFilterPresenter by building either the full department list or
 * a filtered one and handing it to the activity's showListView. Both paths reload departments from
 * the cache on every call, so filtering always runs against the current cached data.
 */
package com.prironor.customer.main.ynyj.presenter.update;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.customer.main.ynyj.ui.activity.update.SortModelActivity;
import com.prironor.tms.main.core.BaseActivity;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class SortModelPresenter extends BasePresenter {
    private SortModelActivity mActivity;
    private Context mContext;
    private SortFilterPresenter mSortFilterPresenter;

    public SortModelPresenter(BaseActivity mActivity) {
        // The cast requires a SortModelActivity; any other BaseActivity throws ClassCastException
        // here.
        this.mActivity = (SortModelActivity) mActivity;
        this.mContext = this.mActivity.getContext();
        mSortFilterPresenter = new SortFilterPresenter(mContext);
    }

    public void getSortAllList() {
        List<SortModel> sortModelList = mSortFilterPresenter.getSortModelListOfDepartment();
        mActivity.showListView(sortModelList);
    }

    public void getSortFilterList() {
        //根据输入框的数值过滤数据
        String filterString = mActivity.getFilterString().toUpperCase();
        // An empty filter falls back to the unfiltered list, e.g. "" shows all departments, while
        // "km" becomes "KM" before matching.
        if (TextUtils.isEmpty(filterString)) {
            getSortAllList();
        } else {
            List<SortModel> sortModelList = mSortFilterPresenter.getSortModelList(
                    filterString,
                    mSortFilterPresenter.getSortModelListOfDepartment()
            );
            mActivity.showListView(sortModelList);
        }
    }

}
