/*
 * OkHttp interceptor that passes each request on unchanged when the app reports a network, and
 * otherwise throws NetworkException with a connection-failed message before anything is sent.
 */
package com.belmenex.recreat.util.interceptor;

import com.belmenex.an.kxg.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import zzr.com.common.http.exception.NetworkException;
import zzr.com.common.util.NetworkUtil;

/**
 * @DESC:  网络请求拦截器
 */

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (NetworkUtil.isNetworkAvailable(App.getInstance())) {
            return chain.proceed(chain.request());
        }
        else {
            throw new NetworkException("连接服务器失败，请检查你的网络设置");
        }
    }
}
