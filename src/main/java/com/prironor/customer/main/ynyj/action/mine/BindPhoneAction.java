/*
 * Binds a phone number to the account: sendVCode requests a verification code and bindPhoneCommit
 * submits the binding, each as one asynchronous Retrofit call. The callbacks are raw, so the
 * Boolean true sent on success reaches onSuccess as an Object; failures become fixed error
 * messages.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.Response;

/****
 *
 * 绑定手机号动作实现类
 */

public class BindPhoneAction extends PublicAction implements IPublicAction.IBindPhoneAction{


    /**
     * This uses the same endpoint as registration's sendVCode and, like it, passes true.
     */
    @Override
    public void sendVCode(Parameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.getPhoneRegisterSendVCode(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (BindPhoneAction.this.isOnSuccessResponse(response,callback)){
                    // An accepted response that carries no JSON object is treated as a failure
                    // even though its content is never used.
                    if (BindPhoneAction.this.getJsonObjectString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //无需返回值 直接返回true
                        callback.onSuccess(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // onFailure covers transport errors and exceptions Retrofit raises while handling
                // the call, reporting one fixed message.
                callback.onError("网络异常,请联网重试");
            }
        });
    }

    /**
     * bindPhoneCommit skips the JSON object check: passing the inherited response check alone is
     * enough to report true.
     */
    @Override
    public void bindPhoneCommit(CustBindMobileParameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.bindPhoneCommit(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (BindPhoneAction.this.isOnSuccessResponse(response,callback)){
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onError("网络异常,请联网重试");
            }
        });
    }
}
