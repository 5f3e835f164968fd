/*
 * Binds one URL to an ApiService. post and upload send through the service, and parseResult then
 * reads each body as text and parses it with Gson into the caller's Type. It also runs the work on
 * the IO scheduler, delivers on the Android main thread and resubscribes on failure through
 * RetryWithDelay. download returns the raw body without any of these steps. The retry count is
 * read when post or upload runs, so setRetryCount must be called first.
 */
package com.http;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.http.client.retry.RetryWithDelay;

import java.lang.reflect.Type;
import java.util.List;

public class HttpRequest {
    private String url;
    /**
     * Zero retries unless setRetryCount changes it; this class never changes the two delay values.
     */
    private int maxRetries = 0;
    private long retryDelay = 5000;
    private long retryMaxDelay = 5000;
    private Gson gson;
    private ApiService apiService;

    public HttpRequest(String url, ApiService apiService) {
        this.url = url;
        this.apiService = apiService;
        // Parses responses only; unlike the converter Gson built in RxHttpBuilder, it skips no
        // fields marked Exclude.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    public HttpRequest setRetryCount(int retry) {
        this.maxRetries = retry;
        return this;
    }

    public <T> Observable<T> post(Object object, final Type type) {
        return parseResult(apiService.postBody(url,object), type);
    }

    public <T> Observable<T> upload(List<MultipartBody.Part> parts, Type type) {
        return parseResult(apiService.uploadParts(url, parts), type);
    }

    public Observable<ResponseBody> download() {
        return apiService.download(url);
    }


    private <T> Observable<T> parseResult(Observable<ResponseBody> observable, final Type type) {
        return observable
                .map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body into one String and closes it, so the body
                        // cannot be read again.
                        String body = responseBody.string();
                        return gson.fromJson(body, type);
                    }
                })
                .compose(RxSchedulers.<T>ioToMainTransformer())
                .retryWhen(new RetryWithDelay(maxRetries, retryDelay, retryMaxDelay));
    }
}
