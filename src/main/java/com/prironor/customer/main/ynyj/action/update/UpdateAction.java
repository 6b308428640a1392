/*
 * Fetches server parameter settings asynchronously through mService.getDbVersionCode and gives the
 * caller a JSON array string. A response that passes isOnSuccessResponse is reduced by the
 * inherited getJsonArrayString, and the caller gets either that string or an error.
 */
package com.prironor.customer.main.ynyj.action.update;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取服务器参数(版本号、下载地址、站点表版本)，以 ParamSetting 的 json 数组字符串返回
 */
public class UpdateAction extends PublicAction implements IPublicAction.IUpdateAction {

    @Override
    public void getParamSetting(Parameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.getDbVersionCode(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    String paramSettings = getJsonArrayString(response);
                    // Null means no array could be taken from the body, reported as a generic
                    // fetch error.
                    if (paramSettings == null) {
                        callback.onError("获取数据失败");
                    } else {
                        callback.onSuccess(paramSettings);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Every transport failure maps to the same network-error text.
                callback.onError("网络异常,请联网重试");
            }
        });
    }
}
