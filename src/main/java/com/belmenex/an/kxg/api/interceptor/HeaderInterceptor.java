/*
 * OkHttp interceptor that adds each entry of a header map to every request before sending it on.
 * The map belongs to the HttpHeaders given at construction and is read again on each call, so
 * entries added to it later reach later requests.
 */
package com.belmenex.an.kxg.api.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.http.HttpHeaders;

/**
 * @DESC:  网络请求拦截器
 */

public class HeaderInterceptor implements Interceptor {

    private HttpHeaders headers;

    public HeaderInterceptor() {
        this(new HttpHeaders());
    }

    public HeaderInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
         Request.Builder builder =chain.request().newBuilder();
        if (headers.headersMap.isEmpty())
            return chain.proceed(builder.build());

        try {//有header的存在的情况之下
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                Log.d("HeadersInterceptor",entry.getKey()+"--------------");
                // addHeader appends rather than replaces, so a name the request already carries
                // ends up with both values.
                builder.addHeader(entry.getKey(), entry.getValue()).build();
            }
        } catch (Exception e) {
            Log.d("HeadersInterceptor","-------Exception-------"+e.getMessage());
            return chain.proceed(builder.build());
        }
        return chain.proceed(builder.build());
    }
}
