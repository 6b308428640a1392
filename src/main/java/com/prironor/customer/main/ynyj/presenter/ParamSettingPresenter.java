/*
 * Reads server parameter settings out of a list by ParamId, with no state of its own. Each method
 * scans the list linearly and stops at the first matching entry, so with duplicate ids the
 * earliest one wins. The two version lookups fall back to "1". The download-URL lookup returns
 * null when the entry is missing or its value is empty.
 */
package com.prironor.customer.main.ynyj.presenter;

import android.text.TextUtils;

import com.prironor.customer.main.ynyj.entity.ParamSetting;
import com.prironor.tms.main.core.BaseApplication;

import java.util.List;

/**
 * 参数配置表数据 解析
 *
 */
public class ParamSettingPresenter {

    /**
     * 获取系统服务器参数版本
     * @param paramSettings
     * @return
     */
    public String getDbAppVersion(List<ParamSetting> paramSettings){
        // Returned when no entry has ParamId "CUSTOMER_APP". Every entry scanned must have a
        // non-null ParamId, because equals is called on it.
        String result = "1";
        for (ParamSetting param : paramSettings) {
            if (param.ParamId.equals("CUSTOMER_APP")) {
                result = param.ParamValue;
                break;
            }
        }
        return result;
    }

    /**
     * 获取网点 版本
     * @param paramSettings
     * @return
     */
    public String getDeptAccessVersion(List<ParamSetting> paramSettings){
        // Same scan as getDbAppVersion but for "DEPT_VERSION", with the same default of "1".
        String result = "1";
        for (ParamSetting param : paramSettings) {
            if (param.ParamId.equals("DEPT_VERSION")) {
                result = param.ParamValue;
                break;
            }
        }
        return result;
    }

    /**
     * 获取 APK 下载路径
     * @param paramSettings
     * @return
     */
    public ParamSetting getApkDownloadUrlParamSetting(List<ParamSetting> paramSettings) {
        // Placeholder token; String.replace swaps every occurrence of it for the current IP from
        // BaseApplication.
        final String IP_TAG = "{IP}";
        // A fresh ParamSetting receives copies of the matching entry's value and description, so
        // the placeholder substitution never changes the object inside the list.
        ParamSetting result = new ParamSetting();
        for (ParamSetting param : paramSettings) {
            if (param.ParamId.equals("CUSTOMER_APP_URL")) {
                result.ParamValue = param.ParamValue;
                result.ParamDesc = param.ParamDesc;
                break;
            }
        }
        // A missing entry and an empty value both yield null, so callers must check for null
        // before using the URL.
        if (TextUtils.isEmpty(result.ParamValue)){
            result = null;
        } else if (result.ParamValue.contains(IP_TAG)) {
            // 替换IP_TAG为当前环境的IP
            result.ParamValue = result.ParamValue.replace(IP_TAG, BaseApplication.getInstance().getIp());
        }
        return result;
    }
}
