/*
 * Base for network actions: it builds a Retrofit client on the BaseApplication base URL plus a
 * fixed service path, then judges each response and extracts its payload. A call is enqueued
 * through an IBaseService created from mRetrofit. On response, isOnSuccessResponse parses the body
 * into the shared mResponseResult and reports every failure to the Callback itself, so callers
 * handle only the success path. The ExecuteData member is then pulled from the same body.
 */
package com.prironor.tms.main.core.action;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prironor.tms.main.core.BaseApplication;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.api.IBaseAction;
import com.prironor.tms.main.core.api.IBaseService;
import com.prironor.tms.main.core.common.http.AddCookiesInterceptor;
import com.prironor.tms.main.core.common.http.ReceivedCookiesInterceptor;
import com.prironor.tms.main.core.entity.Parameter;
import com.prironor.tms.main.core.entity.ResponseResult;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseAction implements IBaseAction {

    protected ResponseResult mResponseResult;
    protected Retrofit mRetrofit;
    protected final String ERROR_NETWORK = "网络异常,请联网重试";
    protected final String ERROR_HTTP = "获取数据失败";
    private final String KEY = "ExecuteData";
    private final String TAG = BaseAction.class.getName();
    public BaseAction(){
        // initService runs in the constructor, so the base URL is read once; a later setIp or
        // setBASE_API does not change an action that already exists.
        initService();
    }

    protected void initService(){

        // getIp is concatenated directly, so it must end with '/' as the stored defaults do; the
        // suffix's trailing '/' is what Retrofit requires of a base URL.
        String ip = BaseApplication.getInstance().getIp()+"DEMO/CustApp/Implement/";
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ip)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getClient())
                .build();
        Log.i(TAG,"---ip:"+ip);
    }

    private OkHttpClient getClient(){
        return new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new AddCookiesInterceptor())
                .build();
    }

    /**
     * Returns null for a null or empty string instead of letting Gson parse it, and the caller
     * treats null as a failed response.
     */
    protected ResponseResult convertResponse(String json){
        ResponseResult result;
        if (TextUtils.isEmpty(json)){
            result = null;
        }else{
            Gson gson = new Gson();
            result = gson.fromJson(json,ResponseResult.class);
        }
        return result;
    }

    public boolean isOnSuccessResponse(Response<JsonObject> response, Callback callback){
        String responseData = "---body:"+response.body()+"\n"+
                "---message:"+response.message()+"\n"+
                "---headers:"+response.headers()+"\n"+
                "---code:"+response.code()+"\n"+
                "---isSuccessful:"+response.isSuccessful();
        Log.i(TAG,"----BASE ACTION:"+responseData);
        boolean success;
        // Only status 200 counts; any other code, including other 2xx codes, is reported as
        // ERROR_HTTP.
        if(response.code()==200){
            // 响应成功
            mResponseResult=convertResponse(response.body().toString());
            if(mResponseResult==null){
                callback.onError(ERROR_HTTP);
                success = false;
            }else{
                // A body that parses but has IsSuccess false passes its InnerMessage through
                // formatError before it reaches the callback.
                if(mResponseResult.IsSuccess){
                    success = true;
                }else{
                    // 错误处理
                    callback.onError(formatError(mResponseResult.InnerMessage));
                    success = false;
                }
            }
        }else{
            callback.onError(ERROR_HTTP);
            success = false;
        }
        return success;
    }

    /**
     * Returns the ExecuteData array as JSON text, or null when the member is absent or has no
     * elements, so callers cannot tell an empty list from a missing one.
     */
    public String getJsonArrayString(Response<JsonObject> response){
        JSONArray jsonArray = JSON.parseObject(response.body().toString()).getJSONArray(KEY);
        if(jsonArray!=null && jsonArray.size()>0){
            return jsonArray.toString();
        }
        return null;
    }

    /**
     * Works like getJsonArrayString for an object-valued ExecuteData; an object with no keys also
     * yields null.
     */
    public String getJsonObjectString(Response<JsonObject> response){
        JSONObject jsonObject = JSON.parseObject(response.body().toString()).getJSONObject(KEY);
        if(jsonObject!=null && jsonObject.size()>0){
            return jsonObject.toString();
        }
        return null;
    }

    /**
     * Trims a server error for display. Example: "ORA-20001: bad input ORA-06512: at x" is cut
     * from the first ORA- up to ORA-06512, giving "ORA-20001: bad input ". Then everything through
     * the first colon is dropped, leaving " bad input " with its spaces. Without both markers only
     * the colon step applies, and null or empty input yields the fixed retry message.
     */
    private static String formatError(String firstError) {
        String resultError = firstError;
        if(TextUtils.isEmpty(resultError)){
            resultError ="未知错误，请重试!";
        }else{
            if (firstError.contains("ORA-") && firstError.contains("ORA-06512")
                    && (firstError.indexOf("ORA-06512") - firstError.indexOf("ORA-")) > 0) {
                int startIndex = firstError.indexOf("ORA-");
                int endIndexPrefix = firstError.indexOf("ORA-06512");
                resultError = firstError.substring(startIndex, endIndexPrefix);
            }
            if (resultError.contains(":")) {
                resultError = resultError.substring(resultError.indexOf(":") + 1);
            }
        }
        return resultError;
    }

    @Override
    public void postException(Parameter parameter, final Callback<Boolean> callback) {
        IBaseService baseService = mRetrofit.create(IBaseService.class);
        Call<JsonObject> call = baseService.postException(parameter);
        // enqueue runs the call asynchronously; onSuccess(true) fires only when
        // isOnSuccessResponse passes, because each failure branch there has already called
        // onError.
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(isOnSuccessResponse(response,callback)){
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Every transport failure maps to ERROR_NETWORK, and the Throwable's detail is not
                // passed on.
                callback.onError(ERROR_NETWORK);
            }
        });
    }

    /**
     * Rewrites each request URL by appending the query parameters RequestKey and DeptName with
     * fixed values, and keeps the method and body unchanged.
     */
    public class CommonInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            HttpUrl httpUrl = original.url()
                    .newBuilder()
                    .addQueryParameter("RequestKey","1")
                    .addQueryParameter("DeptName","测试分理处")
                    .build();

            Request request = original.newBuilder()
                    .method(original.method(), original.body())
                    .url(httpUrl)
                    .build();

            return chain.proceed(request);
        }
    }

}
