/*
 * Loads company information asynchronously and passes it to the callback as a JSON object string;
 * network failures, and an accepted response lacking a JSON object, become fixed error messages.
 */
package com.prironor.customer.main.ynyj.action.mine;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.Response;

public class CompanyInfoAction extends PublicAction implements IPublicAction.ICompanyInfoAction{

    @Override
    public void getCompanyInfo(Parameter parameter, final Callback callback) {
        Call<JsonObject> call = mService.getCompanyInfo(parameter);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // onResponse also receives HTTP error statuses, so the inherited check, handed the
                // callback, decides whether the body is read at all.
                if (CompanyInfoAction.this.isOnSuccessResponse(response,callback)){
                    // getJsonObjectString is called once for the null test and again for the value
                    // delivered, so it runs twice per success.
                    if (CompanyInfoAction.this.getJsonObjectString(response) == null){
                        callback.onError("获取数据失败");
                    }else {
                        //如果API接口文档中返回的字段是list集合 getJsonArrayString 返回json数组
                        //如果API接口文档中返回的字段是Object集合 getJsonObjectString 返回json对象
                        callback.onSuccess(CompanyInfoAction.this.getJsonObjectString(response));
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
