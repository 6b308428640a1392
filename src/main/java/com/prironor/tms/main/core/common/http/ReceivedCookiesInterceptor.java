/*
 * Lets the request proceed, then merges the response's Set-Cookie values into the stored set. A
 * response without that header leaves storage untouched. Needs X.Ext.init to have run, because the
 * preferences come from X.app().
 */
package com.prironor.tms.main.core.common.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.tms.main.core.common.util.X;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Cookies拦截器，把响应头 "Set-Cookie" 中的 cookie（name=value）保存到 SharedPreferences "Cookie"，
 * 供 AddCookiesInterceptor 附加到以后的请求；同名 cookie 以新值替换
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            SharedPreferences cookiePrefs = X.app().getSharedPreferences("Cookie", Context.MODE_PRIVATE);
            Set<String> stored = cookiePrefs.getStringSet("cookieSet", null);
            // Works on a copy because the set returned by getStringSet must not be modified in
            // place.
            HashSet<String> cookies = stored == null ? new HashSet<String>() : new HashSet<>(stored);
            for (String header : setCookies) {
                // Keeps only name=value and drops the attributes: "sid=abc; Path=/; HttpOnly"
                // becomes "sid=abc".
                String cookie = header.split(";", 2)[0].trim();
                // The trailing '=' stops "sid=" from also removing "sid2=x". A header with no '='
                // uses its whole text as the name.
                String name = cookie.split("=", 2)[0] + "=";
                for (Iterator<String> it = cookies.iterator(); it.hasNext(); ) {
                    if (it.next().startsWith(name)) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
            // commit writes synchronously on the calling network thread before the response is
            // passed on.
            cookiePrefs.edit().putStringSet("cookieSet", cookies).commit();
        }
        return response;
    }
}
