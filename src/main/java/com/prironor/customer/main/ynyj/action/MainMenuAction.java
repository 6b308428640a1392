/*
 * Fetches the home-page image data asynchronously through the inherited service and hands it to
 * the caller's callback as a JSON object string. Transport failures, and an accepted response
 * without a JSON object, each end in a fixed error message.
 */
package com.prironor.customer.main.ynyj.action;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.GetHomeImageParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class MainMenuAction extends PublicAction implements IPublicAction.IMainMenuAction{

    @Override
    public void getImageList(GetHomeImageParameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.getImageList(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // inherited check, which also gets the callback, decides whether anything below
                // runs.
                if (MainMenuAction.this.isOnSuccessResponse(response,callback)){
                    if (MainMenuAction.this.getJsonObjectString(response) == null){
                        callback.onError("未获取到图片");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(MainMenuAction.this.getJsonObjectString(response));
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
