/*
 * Assembles an HttpRequest. The constructor prepares an OkHttp client with 35-second timeouts and
 * basic logging, plus an empty Retrofit builder. Callers set the request URL, the base URL and any
 * extra interceptors. build() then attaches the client, the RxJava2 call adapter and the Gson
 * converter, and creates the ApiService. getInstance returns a new builder on every call, so no
 * settings carry over between requests.
 */
package com.http;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpBuilder {
    private static RxHttpBuilder instance=null;

    public static RxHttpBuilder getInstance() {
        // Each call replaces the static field, so it only ever points at the most recently created
        // builder.
        instance=new RxHttpBuilder();
        return instance;
    }

    private String url = null;
    private Retrofit.Builder retrofitBuilder;

    public RxHttpBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    private OkHttpClient.Builder clientBuilder;

    private RxHttpBuilder() {
        this.clientBuilder = new OkHttpClient.Builder();
        // 35000 ms is 35 seconds, used alike for connect, read and write.
        clientBuilder.connectTimeout(35000, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(35000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(35000, TimeUnit.MILLISECONDS);
        // Logs the request line and response status of every call made through this client.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(loggingInterceptor);
        retrofitBuilder = new Retrofit.Builder();
    }

    public RxHttpBuilder baseUrl(String baseUrl) {
        if (retrofitBuilder != null) {
            retrofitBuilder.baseUrl(baseUrl);
        }
        return this;
    }

    private void applyConfig() {
        // The OkHttp client is built here, so interceptors must be added before build(); later
        // ones never reach this Retrofit instance.
        retrofitBuilder.client(clientBuilder.build())
                .addCallAdapterFactory(createCallAdapter())
                .addConverterFactory(createGsonConverter());
    }

    public RxHttpBuilder addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        return this;
    }

    private ApiService createService() {
        return retrofitBuilder != null ?
                retrofitBuilder.build().create(ApiService.class) : null;
    }

    public HttpRequest build() {
        // Only the request URL is checked here; a missing base URL surfaces from Retrofit when the
        // service is created.
        if (url == null) {
            throw new NullPointerException("请填写请求路径");
        }
        applyConfig();
        return new HttpRequest(url, createService());
    }

    private Converter.Factory createGsonConverter() {
        return GsonConverterFactory.create(createGson());
    }

    private Gson createGson() {
        // Runs once per build, so each built request logs this debug line.
        Log.d("RxHttp","--------RxHttp");

        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        // Any field annotated with Exclude is skipped by the converter both when
                        // request bodies are written and when responses are read.
                        return fieldAttributes.getAnnotation(com.http.client.annotation.Exclude.class) != null;
                    }
                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                })
                .create();
    }

    private CallAdapter.Factory createCallAdapter() {
        return RxJava2CallAdapterFactory.create();
    }

}
