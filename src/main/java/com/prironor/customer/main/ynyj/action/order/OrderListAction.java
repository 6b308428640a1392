/*
 * Wraps four pre-order service calls: submitting an order, looking up VIP information, loading the
 * order list and deleting an order. Each one enqueues its request on mService and answers the
 * callback once, asynchronously. Submit and delete report true once the response passes
 * isOnSuccessResponse. The two queries pass on the response's array string and turn a null string
 * into a call-specific error message. Any request that cannot complete reports the same
 * network-error message.
 */
package com.prironor.customer.main.ynyj.action.order;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustBindVipParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderDelParameter;
import com.prironor.customer.main.ynyj.entity.parameter.PreOrderEditParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class OrderListAction extends PublicAction implements IPublicAction.IOrderListAction {

    /**
     * Sends the edited pre-order; nothing from the response body is returned to the caller, only
     * true after the shared check.
     */
    @Override
    public void commitOrder(PreOrderEditParameter p, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.commitOrder(p);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onError("网络异常,请联网重试");
            }
        });
    }

    @Override
    public void getVipInfo(CustBindVipParameter custBindVipParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.getVipInfo(custBindVipParameter);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The VIP data reaches the callback as the raw array string taken from the
                // response, so the receiver must parse it; a null string gives a no-VIP-found
                // message instead.
                if (isOnSuccessResponse(response, callback)) {
                    if (getJsonArrayString(response) == null) {
                        callback.onError("未查询到VIP信息");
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
    public void getOrderList(GetPreOrderParameter getPreOrderParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.getOrderList(getPreOrderParameter);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    // Only a null array string gives the no-orders message; any non-null string,
                    // whatever it contains, goes to onSuccess.
                    if (getJsonArrayString(response) == null) {
                        callback.onError("暂无订单信息");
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
    public void delOrderByOrderId(PreOrderDelParameter preOrderDelParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.delOrderByOrderId(preOrderDelParameter);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // As with commitOrder, success is signalled by true alone once the shared check
                // passes.
                if (isOnSuccessResponse(response, callback)) {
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
