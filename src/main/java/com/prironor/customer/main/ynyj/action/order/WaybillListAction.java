/*
 * Runs two waybill queries that take the same parameter type: the waybill list and the waybill
 * tracking data. Both enqueue on mService and, once the response passes isOnSuccessResponse, hand
 * the response's array string to the callback, or an error message when it is null. Only those
 * messages differ between the two. A request that cannot complete reports a network-error message.
 */
package com.prironor.customer.main.ynyj.action.order;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.GetOrderListParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class WaybillListAction extends PublicAction implements IPublicAction.IWaybillListAction {


    @Override
    public void getWaybillList(GetOrderListParameter p, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.getWaybillList(p);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    // A null array string ends in onError, so onSuccess is only called with a
                    // non-null string.
                    if (getJsonArrayString(response) == null) {
                        callback.onError("未查询到有效运单");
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

    @Override
    public void getWaybillTracking(GetOrderListParameter p, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.getWaybillTracking(p);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    // Tracking uses a generic fetch-failed message rather than the no-waybill
                    // message used by getWaybillList.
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
