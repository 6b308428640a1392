/*
 * Handles phone registration with two asynchronous requests: sendVCode asks the server to send a
 * verification code, and registerCommit submits the registration form. Both report only a Boolean
 * true on success, discarding the response content, and fixed error messages otherwise.
 */
package com.prironor.customer.main.ynyj.action.login;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustRegisterParameter;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneRegisterAction extends PublicAction implements IPublicAction.IPhoneRegisterAction{

    @Override
    public void sendVCode(Parameter parameter, final Callback<Boolean> callback) {
        Call<JsonObject> call = mService.getPhoneRegisterSendVCode(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (PhoneRegisterAction.this.isOnSuccessResponse(response,callback)){
                    // sendVCode still requires a JSON object in the body before reporting true; an
                    // accepted response without one becomes an error.
                    if (PhoneRegisterAction.this.getJsonObjectString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //无需返回值 直接返回true
                        callback.onSuccess(true);

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only transport-level failures reach onFailure, and they always produce the same
                // network message.
                callback.onError("网络异常,请联网重试");
            }
        });
    }

    @Override
    public void registerCommit(CustRegisterParameter parameter, final Callback<Boolean> callback) {
        Call<JsonObject> call = mService.getPhoneRegister(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Unlike sendVCode, registerCommit reports true as soon as the inherited check
                // passes, without looking for any JSON object.
                if (PhoneRegisterAction.this.isOnSuccessResponse(response,callback)){
                    //无需返回值 直接返回true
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
