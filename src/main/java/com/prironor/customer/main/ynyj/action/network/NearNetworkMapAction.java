/*
 * Requests the department list from mService with the given parameter and reports back to the
 * callback asynchronously. On success it passes the array string taken from the response, or a
 * fixed error message when that string is null. If the request itself cannot complete, it reports
 * a network-error message.
 */
package com.prironor.customer.main.ynyj.action.network;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.entity.BaseParameter;

import retrofit2.Call;
import retrofit2.Response;

public class NearNetworkMapAction extends PublicAction implements IPublicAction.INearNetworkMapAction {


    @Override
    public void getNearNetworkList(BaseParameter baseParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.getDepartmentList(baseParameter);
        // enqueue runs the request off the calling thread, so getNearNetworkList returns before
        // either handler below fires; Retrofit invokes exactly one of onResponse or onFailure per
        // call.
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // When isOnSuccessResponse returns false, this handler makes no further call on
                // callback.
                if (isOnSuccessResponse(response, callback)) {
                    if (getJsonArrayString(response) == null) {
                        callback.onError("获取数据失败");
                    } else {
                        callback.onSuccess(getJsonArrayString(response));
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
