/*
 * Submits a password change asynchronously and forwards the server's JSON object string to the
 * callback on success.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.Response;

/***
 *
 * 修改密码动作实现
 */

public class UpdatePwdAction extends PublicAction implements IPublicAction.IUpdatePwdAction{


    /**
     * The callback receives the response's JSON object string, not a Boolean, so callers must not
     * expect the plain true that the bind and unbind commits give.
     */
    @Override
    public void commitUpdatePwdInfo(Parameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.commitUpdatePwdInfo(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (UpdatePwdAction.this.isOnSuccessResponse(response,callback)){
                    // A response that passes the inherited check but has no JSON object is
                    // reported through onError, not onSuccess.
                    if (UpdatePwdAction.this.getJsonObjectString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(UpdatePwdAction.this.getJsonObjectString(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors map to one fixed network message.
                callback.onError("网络异常,请联网重试");
            }
        });
    }
}
