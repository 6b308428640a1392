/*
 * Feeds the city picker with SortModel entries from SortFilterPresenter, either the whole list or
 * a list narrowed by the user's filter text. getSortFilterList reads the filter from the view and
 * upper-cases it. When the filter is empty it falls back to getDeptList, which shows the full
 * list. Otherwise it passes the filter and a freshly built full list to getSortModelList and shows
 * what comes back.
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

public class CityListPresenter extends BasePresenter implements IPublicPresenter.ICityListPresenter {

    private IPublicView.ICityListView mView;
    private Context mContext;
    private SortFilterPresenter mSortFilterPresenter;

    public CityListPresenter(IPublicView.ICityListView view) {
        this.mView = view;
        this.mContext = mView.getContext();
        // SortFilterPresenter is built from the view's context, so the view must provide its
        // context when this presenter is created.
        mSortFilterPresenter = new SortFilterPresenter(mContext);
    }

    /**
     * 获取目的地城市列表
     */
    @Override
    public void getDeptList() {
        List<SortModel> sortModelListOfDepartment = mSortFilterPresenter.getSortModelListOfCityIn();
        mView.showListView(sortModelListOfDepartment);
    }

    @Override
    public void getSortFilterList() {
        // The filter is upper-cased before matching, so typing "bj" sends "BJ" to
        // getSortModelList.
        String filterString = mView.getFilterString().toUpperCase();
        // An empty filter shows the unfiltered city list instead of an empty result.
        if (TextUtils.isEmpty(filterString)) {
            getDeptList();
        } else {
            // The full city list is rebuilt on every call and then narrowed. No filtered result is
            // cached between keystrokes.
            List<SortModel> sortModelList = mSortFilterPresenter.getSortModelList(filterString
                    , mSortFilterPresenter.getSortModelListOfCityIn());
            mView.showListView(sortModelList);
        }
    }
}
