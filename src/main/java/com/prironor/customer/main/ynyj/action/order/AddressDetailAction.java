/*
 * Sends an edited consignee record to mService to be saved and reports the outcome asynchronously.
 * The callback gets true once the response passes the shared success check, and a network-error
 * message if the request cannot complete.
 */
package com.prironor.customer.main.ynyj.action.order;

import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.action.PublicAction;
import com.prironor.customer.main.ynyj.api.IPublicAction;
import com.prironor.customer.main.ynyj.entity.parameter.CustConsigneeEditParameter;
import com.prironor.tms.main.core.api.Callback;

import retrofit2.Call;
import retrofit2.Response;

public class AddressDetailAction extends PublicAction implements IPublicAction.IAddressDetailAction {

    @Override
    public void saveAddressDetail(CustConsigneeEditParameter custConsigneeEditParameter, final Callback callback) {
        Call<JsonObject> jsonObjectCall = mService.saveAddressDetail(custConsigneeEditParameter);
        jsonObjectCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The response body is not read; passing isOnSuccessResponse is the only condition
                // for reporting success.
                if (isOnSuccessResponse(response, callback)) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // onFailure covers transport-level failures such as no connection or a timeout,
                // not rejections returned inside a completed response.
                callback.onError("网络异常,请联网重试");
            }
        });
    }
}
