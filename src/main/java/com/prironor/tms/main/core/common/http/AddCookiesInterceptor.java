/*
 * Adds stored cookies to each outgoing OkHttp request. It copies the request, reads the
 * "cookieSet" string set from the private "Cookie" preferences, adds one "Cookie" header per
 * entry, and passes the rebuilt request down the chain.
 */
package com.prironor.tms.main.core.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.prironor.tms.main.core.common.util.X;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cookies拦截器，将SharedPreferences "Cookie" 中存储的cookie内容
 * 附加到各请求的"Cookie"请求头中
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        SharedPreferences cookiePrefs = X.app().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        Set<String> cookies = cookiePrefs.getStringSet("cookieSet", null);
        // When no set was ever saved, getStringSet returns the null default, and the copy goes out
        // with no cookie headers added.
        if(null != cookies){
            for(String cookie : cookies){
                builder.addHeader("Cookie", cookie);
                Log.i("","----***getCookie");
            }
        }

        return chain.proceed(builder.build());
    }

}
