/*
 * Chains ReceivedCookiesInterceptor and AddCookiesInterceptor on an OkHttp client and finishes the
 * chain with an interceptor that answers locally. The final interceptor records the Cookie header
 * each request carried after the first two ran. On the way back, ReceivedCookiesInterceptor sees
 * the Set-Cookie header, so each response's cookie shows up in the request that follows it.
 */
package com.prironor.tms.main.core.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prironor.tms.main.core.common.util.X;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieInterceptorsTest {

    /**
     * The Cookie header of each request in order, with null where there was none.
     */
    private final List<String> sentCookies = new ArrayList<>();

    /** Same interceptor order as BaseAction; the last interceptor answers in place of the server. */
    private void call(OkHttpClient client, final String setCookie) throws Exception {
        // newBuilder keeps the client's interceptors and this one is appended after them, so it
        // sees the request as AddCookiesInterceptor left it. It returns without proceeding, so
        // nothing goes on the network.
        client.newBuilder().addInterceptor(chain -> {
            sentCookies.add(chain.request().header("Cookie"));
            Response.Builder r = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(MediaType.get("text/plain"), ""));
            // A null argument gives a response without Set-Cookie.
            if (setCookie != null) r.header("Set-Cookie", setCookie);
            return r.build();
        }).build().newCall(new Request.Builder().url("http://127.0.0.1/x").build()).execute().close();
    }

    @Test
    public void serverCookieIsSentBackAndReplacedByName() throws Exception {
        // Initialised with the application before any call is made through the interceptors.
        X.Ext.init(RuntimeEnvironment.getApplication());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new AddCookiesInterceptor()).build();
        // Trace: the first request has no cookie yet, and its response sets abc.
        call(client, "JSESSIONID=abc; Path=/; HttpOnly");
        // The second request sends abc; its response sets a new JSESSIONID, which replaces abc
        // because the name is the same.
        call(client, "JSESSIONID=def; Path=/");
        call(client, null);
        assertNull(sentCookies.get(0));
        assertEquals("JSESSIONID=abc", sentCookies.get(1));
        // Only name=value is sent back; attributes such as Path and HttpOnly are dropped.
        assertEquals("JSESSIONID=def", sentCookies.get(2));
    }
}
