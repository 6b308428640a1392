/*
 * Sends the VIP binding parameters through the service's loginVIPAccount call asynchronously and
 * reports only success or failure to the callback.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class BindVIPAction extends PublicAction implements IPublicAction.IBindVIPAction{

    @Override
    public void loginVIPAccount(CustBindVipParameter parameter, final Callback callback) {

        Call<JsonObject> call = mService.loginVIPAccount(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // No body content is checked: once the inherited response check passes, true is
                // reported, and when it fails nothing further happens here.
                if (BindVIPAction.this.isOnSuccessResponse(response,callback)){
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors yield one fixed network message.
                callback.onError("网络异常,请联网重试");
            }
        });
    }
}
