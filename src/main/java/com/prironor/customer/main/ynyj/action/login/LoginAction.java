/*
 * Submits the customer login parameters asynchronously and passes the server's JSON object string
 * to a String-typed callback. Errors arrive through the same callback's onError as fixed messages.
 */
package com.prironor.customer.main.ynyj.action.login;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustLoginParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class LoginAction extends PublicAction implements IPublicAction.ILoginAction {

    @Override
    public void getLoginUser(CustLoginParameter parameter, final Callback<String> callback) {

        // enqueue runs the request off the calling thread, so getLoginUser returns at once and
        // results arrive only through the callback.
        Call<JsonObject> call = mService.getLoginUser(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // onResponse also fires for HTTP error statuses; the inherited check, given the
                // callback, gates the rest, and if it fails nothing more is reported here.
                if (LoginAction.this.isOnSuccessResponse(response,callback)){
                    if (LoginAction.this.getJsonObjectString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(LoginAction.this.getJsonObjectString(response));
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
