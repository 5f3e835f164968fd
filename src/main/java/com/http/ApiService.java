/*
 * Retrofit endpoints that take the full target URL on each call and return the raw response body
 * as an RxJava Observable, leaving parsing to the caller.
 */
package com.http;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Observable<ResponseBody> postBody(@Url String url,@Body Object object);

    @Multipart
    @POST
    Observable<ResponseBody> uploadParts(@Url String url,@Part List<MultipartBody.Part> parts);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
