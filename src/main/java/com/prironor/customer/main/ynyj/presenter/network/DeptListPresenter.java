/*
 * Replaces the locally cached department table with a fresh copy fetched from the server.
 * getDeptList reads the cache's current version before the request, shows a progress dialog, and
 * on success parses the reply and passes it with that version to insertDepartmentInfo. That method
 * empties the table on the calling thread and then writes rows on a new background thread. It
 * skips departments whose type contains "仓库" (warehouse) and fills in pinyin query text for the
 * rest. The dialog closes as soon as the thread starts, not when writing ends.
 */
package com.prironor.customer.main.ynyj.presenter.network;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prironor.customer.main.ynyj.action.network.NearNetworkMapAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.DeptInfoAccess;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.pinyin.PinYin;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class DeptListPresenter extends BasePresenter implements IPublicPresenter.IDeptListPresenter {

    private IPublicView.IDeptListVeiw mView;
    private Context mContext;

    public DeptListPresenter(IPublicView.IDeptListVeiw view) {
        this.mView = view;
        this.mContext = mView.getContext();
    }

    /**
     * 更新网点列表数据
     */
    @Override
    public void getDeptList() {
        BaseParameter parameter = new BaseParameter();
        NearNetworkMapAction action = new NearNetworkMapAction();
        // The version is read before the request and before the table is dropped. It is kept final
        // so the callback can tag the new rows with it.
        final String version = new DeptInfoAccess(mContext).getVersion();
        DialogUtil.createDialog(mContext, "温馨提示", "正在更新...");
        action.getNearNetworkList(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                List<Department> list = JSON.parseArray(result.toString(), Department.class);
                // Parsing and the drop finish before this returns, but the inserts are still
                // running on their own thread when the dialog below is dismissed.
                insertDepartmentInfo(list, version);
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(String result) {
                // On error nothing is dropped, so the existing cached departments stay in place.
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 写入网点数据
     *
     * @param list 网点列表
     */
    private void insertDepartmentInfo(final List<Department> list, final String version) {
        // A single DeptInfoAccess instance is shared by the drop and by the background thread, and
        // the background thread closes it.
        final DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        // The drop runs synchronously before the thread starts, so every insert lands in an
        // already emptied table.
        deptInfoAccess.drop(mContext);
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < list.size(); i++) {
                    Department department = list.get(i);
                    // DeptType passes through CommonUtil.judgmentTxtValue before the contains
                    // check. Any department whose type contains 仓库 is left out of the cache.
                    if (!CommonUtil.judgmentTxtValue(department.DeptType).contains("仓库")) {
                        // DeptQryChar is set on the list element itself before insertion, holding
                        // the pinyin of DeptName for search.
                        department.DeptQryChar = PinYin.toPinYin(department.DeptName);
                        deptInfoAccess.insert(department, version);
                    }
                }
                // The access object is closed only after the whole loop has finished.
                deptInfoAccess.close();
            }
        }.start();
    }
}
