/*
 * Fetches the member message list asynchronously through the inherited service and delivers it to
 * the callback as a JSON array string, not an object string. Network failures, and an accepted
 * response lacking the array, end in fixed error messages.
 */
package com.prironor.customer.main.ynyj.action;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.GetMessageParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class MessageAction extends PublicAction implements IPublicAction.IMessageAction {


    @Override
    public void getMessageList(GetMessageParameter parameter, final Callback callback) {

        Call<JsonObject> call = mService.getVipMessage(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (MessageAction.this.isOnSuccessResponse(response,callback)){
                    // A null array, for which getJsonArrayString is called twice in all, yields
                    // the fixed message that there is no payout information rather than an empty
                    // success.
                    if (MessageAction.this.getJsonArrayString(response) == null){
                        callback.onError("暂无代收款发放信息");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(MessageAction.this.getJsonArrayString(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onError("网络异常,请联网重试");
            }
        });

    }
}
