/*
 * Sends a complaint through the Retrofit service inherited from PublicAction and reports back
 * through the app Callback. enqueue runs the request asynchronously. The shared
 * isOnSuccessResponse check decides whether the response counts as success; if it does not, this
 * class sends nothing more itself. On success the whole JSON body goes on as a string.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustComplainParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交用户投诉，成功时返回整个响应体(含 IsSuccess)的 json 字符串
 */
public class UserComplaintAction extends PublicAction implements IPublicAction.IUserComplaintAction {

    @Override
    public void commitUserComplaint(CustComplainParameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.commitUserComplaint(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    callback.onSuccess(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Every transport failure maps to the same fixed network-error text, and the
                // Throwable is dropped.
                callback.onError("网络异常,请联网重试");
            }
        });
    }
}
