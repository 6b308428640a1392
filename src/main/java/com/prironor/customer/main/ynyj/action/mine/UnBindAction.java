/*
 * Sends unbinding requests: unbindPhoneCommit for a linked phone number and unbindVIPCommit for a
 * linked VIP account, each as one asynchronous call taking the same parameter type the matching
 * bind action uses.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindMobileParameter;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class UnBindAction extends PublicAction implements IPublicAction.IUnbindAction{

    @Override
    public void unbindPhoneCommit(CustBindMobileParameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.unbindPhoneCommit(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Neither method reads the response body; passing the inherited check is enough to
                // report true, and failing it ends processing here.
                if (UnBindAction.this.isOnSuccessResponse(response,callback)){
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures in either method produce the same fixed network message.
                callback.onError("网络异常,请联网重试");
            }
        });
    }

    /**
     * Mirrors unbindPhoneCommit exactly except for the service method called and the parameter
     * type.
     */
    @Override
    public void unbindVIPCommit(CustBindVipParameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.unbindVIPCommit(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (UnBindAction.this.isOnSuccessResponse(response,callback)){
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
