/*
 * Retrofit endpoint under PublicService.svc/: postException POSTs a Parameter as the request body
 * to SystemExceptionIns and yields the raw JSON object response.
 */
package com.prironor.tms.main.core.api;

import com.google.gson.JsonObject;
import com.prironor.tms.main.core.entity.Parameter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IBaseService {
    String PUBLIC = "PublicService.svc/";

    @POST(PUBLIC + "SystemExceptionIns")
    Call<JsonObject> postException(@Body Parameter parameter);
}
