/*
 * Provides two consignee-address calls: one loads the address list for a query parameter, and the
 * other deletes an address named by a delete parameter. Both enqueue a request on mService and
 * answer the callback once the response passes isOnSuccessResponse. The list call hands over the
 * response's array string, or an error message when that string is null, while the delete call
 * reports true. A request that cannot complete reports a network-error message.
 */
package com.prironor.customer.main.ynyj.action.order;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeDelParameter;
import com.prironor.customer.main.ynyj.entity.parameter.GetPreOrderParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class AddressMaintenanceAction extends PublicAction implements IPublicAction.IAddressMaintenanceAction {

    @Override
    public void getAddressList(GetPreOrderParameter getPreOrderParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.getAddressList(getPreOrderParameter);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isOnSuccessResponse(response, callback)) {
                    // A null array string is reported through onError with a no-consignee message,
                    // so onSuccess only ever receives a non-null string.
                    if (getJsonArrayString(response) == null) {
                        callback.onError("未获取到收货人信息");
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
    public void delAddressById(CustConsigneeDelParameter custConsigneeDelParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.delAddressById(custConsigneeDelParameter);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Deletion reports only true; no updated list comes back from this call.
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
