/*
 * Checks the server's mobile parameters for a different app build and a different department table
 * version, and downloads the APK on request. checkAppVersion fetches parameter settings
 * asynchronously. On success it compares the server app version with the installed one to prompt
 * the view, then compares the department version with the cached one and, when they differ,
 * refetches all departments through updateDepartment. insertDepartmentInfo then empties the cache
 * and refills it on a background thread. While doing so it computes each name's pinyin, which
 * SortFilterPresenter later uses for section letters and filtering.
 */
package com.prironor.customer.main.ynyj.presenter.update;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prironor.customer.main.ynyj.action.network.NearNetworkMapAction;
import com.prironor.customer.main.ynyj.action.update.UpdateAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.api.IPublicPresenter;
import com.prironor.customer.main.ynyj.api.IPublicView;
import com.prironor.customer.main.ynyj.common.cache.DeptInfoAccess;
import com.prironor.customer.main.ynyj.common.http.DownloadTask;
import com.prironor.customer.main.ynyj.entity.ParamSetting;
import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.customer.main.ynyj.presenter.ParamSettingPresenter;
import com.prironor.tms.main.core.BaseApplication;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.common.pinyin.PinYin;
import com.prironor.tms.main.core.common.util.CommonUtil;
import com.prironor.tms.main.core.common.util.DialogUtil;
import com.prironor.tms.main.core.common.util.MobileUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.presenter.BasePresenter;

import java.util.List;

public class UpdatePresenter extends BasePresenter implements IPublicPresenter.IUpdatePresenter {
    private final static String TAG = UpdatePresenter.class.getName();
    private IPublicView.IUpdateView mView;
    private IPublicAction.IUpdateAction mAction;
    private Context mContext;


    public UpdatePresenter(IPublicView.IUpdateView view) {
        this.mView = view;
        this.mAction = new UpdateAction();
        this.mContext = mView.getContext();
    }

    /**
     * Leaves mView null, so this constructor only fits calls that never reach the view, such as
     * updateDepartment; checkAppVersion reaches mView when the app version differs and a download
     * setting exists, and downloadApk always does.
     */
    public UpdatePresenter() {
        this.mAction = new UpdateAction();
        this.mContext = X.app();
    }

    @Override
    public void checkAppVersion() {
        Parameter<PublicParameter.GetMobileParamParameter> paramSettingParameter = new Parameter<>();
        paramSettingParameter.parameter = getParamSettingParameter();
        // Logs the request serialized with Gson, while responses are parsed with fastjson.
        Log.i(TAG, "---checkAppVersion:" + new Gson().toJson(paramSettingParameter));
        mAction.getParamSetting(paramSettingParameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                // The callback result must be a JSON array string; the cast throws on any other
                // type.
                List<ParamSetting> paramSettingList = JSON.parseArray((String) result, ParamSetting.class);

                //版本更新逻辑
                ParamSettingPresenter paramSettingPresenter = new ParamSettingPresenter();
                String dbVersion = paramSettingPresenter.getDbAppVersion(paramSettingList);
                // The check is plain string inequality, not ordering: server "1.2" against
                // installed "1.3" still prompts.
                if (!dbVersion.equals(MobileUtil.getLocalVersionName(mContext))) {
                    ParamSetting paramSetting = paramSettingPresenter.getApkDownloadUrlParamSetting(paramSettingList);
                    // Without an APK download setting in the list, no dialog is shown even though
                    // the versions differ.
                    if (paramSetting != null) {
                        mView.showUpdateVersionDialog(paramSetting.ParamValue, paramSetting.ParamDesc);
                    }
                }

                //站点信息表版本更新
                DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
                String dbDeptVersion = paramSettingPresenter.getDeptAccessVersion(paramSettingList);
                // Any mismatch between the cached and server department versions triggers a full
                // reload tagged with the server version.
                if (!deptInfoAccess.getVersion().equals(dbDeptVersion)) {
                    updateDepartment(dbDeptVersion);
                }
            }

            @Override
            public void onError(String result) {
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateDepartment(String version) {
        NearNetworkMapAction networkMapAction = new NearNetworkMapAction();
        BaseParameter parameter = new BaseParameter();
        // The request carries a freshly constructed BaseParameter with no fields set here; version
        // is captured by the callback so every stored row is inserted with the server's department
        // version.
        networkMapAction.getNearNetworkList(parameter, new Callback() {
            @Override
            public void onSuccess(Object result) {
                final List<Department> deptList = JSON.parseArray(result.toString(), Department.class);
                insertDepartmentInfo(deptList, version);
            }

            @Override
            public void onError(String result) {
                Toast.makeText(X.app(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void downloadApk() {
        String url = mView.getApkDownloadUrl();
        Log.i(TAG, "---downloadUrl:" + url);
        // The download and its progress dialog start only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The dialog is created before the task starts, and DownloadTask receives the same
            // Context.
            DialogUtil.createDialog(mContext, "温馨提示", "正在下载...");
            //启动Task下载
            DownloadTask task = new DownloadTask(mContext, url);
            task.start();
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
            Toast.makeText(X.app(), "SD卡被移除", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(X.app(), "SD卡状态不正常", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 批量更新站点表,同时计算拼音
     */
    private void insertDepartmentInfo(final List<Department> deptList, final String version) {
        final DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        // The old table is dropped on the calling thread before the insert thread starts, so until
        // that thread finishes, readers such as SortFilterPresenter see only the rows inserted so
        // far.
        deptInfoAccess.drop(mContext);
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < deptList.size(); i++) {
                    Department dept = deptList.get(i);
                    //去除仓库
                    if (!CommonUtil.judgmentTxtValue(dept.DeptType).contains("仓库")) {
                        //计算拼音
                        dept.DeptQryChar = PinYin.toPinYin(dept.DeptName);
                        // DeptQryChar is filled just before insert; SortFilterPresenter later
                        // takes its first letter as the section key and matches it against the
                        // filter.
                        deptInfoAccess.insert(dept, version);
                    }
                }
                // The access object is closed only after the last row, inside the worker thread.
                deptInfoAccess.close();
            }
        };
        thread.start();
    }

    private PublicParameter.GetMobileParamParameter getParamSettingParameter() {
        PublicParameter publicParameter = new PublicParameter();
        // GetMobileParamParameter is an inner class, so it needs an enclosing PublicParameter
        // instance to be created.
        PublicParameter.GetMobileParamParameter getMobileParamParameter = publicParameter.new GetMobileParamParameter();
        // Only ParamType is set here, always to BaseApplication.PARAM_SETTING; other fields keep
        // whatever the constructor leaves.
        getMobileParamParameter.ParamType = BaseApplication.PARAM_SETTING;
        return getMobileParamParameter;
    }
}
