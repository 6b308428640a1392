/*
 * Serves the join-us screen with two independent asynchronous requests: getJoinUsInfo reads
 * information and delivers it as a JSON array string, while commitJoinUsInfo submits the form and
 * delivers the server's JSON object string. Both use the inherited service, gate on the inherited
 * response check and map transport failures to one fixed message.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.Response;

/***
 *
 * 加盟信息动作实现
 */

public class JoinUsAction extends PublicAction implements IPublicAction.IJoinUsAction {

    /**
     * getJoinUsInfo takes a BaseParameter rather than a Parameter and expects a list, so it uses
     * getJsonArrayString; a null array is an error.
     */
    @Override
    public void getJoinUsInfo(BaseParameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.getJoinUsInfo(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (JoinUsAction.this.isOnSuccessResponse(response,callback)){
                    if (JoinUsAction.this.getJsonArrayString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(JoinUsAction.this.getJsonArrayString(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onError("网络异常,请联网重试");
            }
        });
    }

    /**
     * commitJoinUsInfo expects an object and forwards the object string instead of a plain true,
     * so the caller receives what the server returned.
     */
    @Override
    public void commitJoinUsInfo(Parameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.commitJoinUserInfo(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (JoinUsAction.this.isOnSuccessResponse(response,callback)){
                    // A null object here fails the submission from the caller's view, even though
                    // the inherited check already accepted the response.
                    if (JoinUsAction.this.getJsonObjectString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(JoinUsAction.this.getJsonObjectString(response));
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
