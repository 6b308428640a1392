/*
 * Manages a locally stored list of goods names through ItemAccess: listing all names, adding the
 * name typed in the view and deleting the typed name. After each add or delete it queries the
 * whole store again and redisplays it. A new ItemAccess is created on the presenter's context for
 * each call.
 */
package com.prironor.customer.main.ynyj.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.tms.main.core.common.cache.ItemAccess;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

/**
 * 货物名称
 *
 */
public class SetItemNamePresenter extends BasePresenter implements IPublicPresenter.ISetItemNamePresenter {

    /** 视图接口 */
    private IPublicView.ISetItemNameView mView;

    private Context mContext;

    public SetItemNamePresenter(IPublicView.ISetItemNameView setItemNameView) {
        this.mView = setItemNameView;
        this.mContext = mView.getContext();
    }

    @Override
    public void getItemNameList() {
        ItemAccess access = new ItemAccess(mContext);
        List<String> itemNameList = access.queryAll();

        mView.showRecyclerView(itemNameList);
    }

    @Override
    public void addItemName() {
        ItemAccess access = new ItemAccess(mContext);
        String itemName = mView.getItemName();
        // Empty or null text is ignored, with no insert, refresh or toast.
        if (!TextUtils.isEmpty(itemName)) {
            access.insert(itemName);
            // The list is reloaded before the input is cleared and the success toast is shown.
            this.getItemNameList();
            mView.clearText();
            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteItemName() {
        // Unlike addItemName there is no empty check here. The typed text goes to delete as is,
        // and the toast appears once delete returns.
        String itemName = mView.getItemName();
        ItemAccess access = new ItemAccess(mContext);
        access.delete(itemName);
        this.getItemNameList();

        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
    }
}
