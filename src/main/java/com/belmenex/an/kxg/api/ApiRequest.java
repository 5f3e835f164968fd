package com.belmenex.an.kxg.api;

import com.belmenex.an.kxg.api.interceptor.HeaderInterceptor;
import com.belmenex.an.kxg.base.BaseConstant;
import com.belmenex.an.kxg.bean.base.ActionBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.util.UploadFileUtil;
import com.google.gson.reflect.TypeToken;
import com.http.RxHttpBuilder;

import io.reactivex.Observable;

/**
 * Builds the request envelope and sends it to the one backend endpoint. The other static names
 * are the forms the callers use for the same three jobs: build, send, upload.
 */
public class ApiRequest {

    public static <T> BaseReqBean<T> createRequest(T data, PagerBean pager, ActionBean act) {
        BaseReqBean<T> req = new BaseReqBean<>();
        req.setAct(act);
        req.setPager(pager);
        req.setParam(data);
        return req;
    }

    public static <T> Observable<T> request(BaseReqBean req, TypeToken<T> token) {
        return RxHttpBuilder.getInstance().addInterceptor(new HeaderInterceptor())
                .baseUrl(BaseConstant.BASE_PATH).setUrl("/").build().setRetryCount(0)
                .post(req, token.getType());
    }

    // Multipart: the file goes as the "uploadfile" part, its description in the headers.
    public static <T> Observable<T> upload(BaseReqBean req, TypeToken<T> token) {
        return RxHttpBuilder.getInstance().addInterceptor(new HeaderInterceptor(UploadFileUtil.getHeaders(req)))
                .baseUrl(BaseConstant.BASE_PATH).setUrl("/").build().setRetryCount(0)
                .upload(UploadFileUtil.map(req), token.getType());
    }

    public static <T> BaseReqBean<T> createRequest(T data, ActionBean act) {
        return createRequest(data, null, act);
    }

    public static BaseReqBean build(ActionBean act) {
        return createRequest(null, null, act);
    }

    public static BaseReqBean buildActionRequest(ActionBean act) {
        return build(act);
    }

    public static BaseReqBean request(ActionBean act) {
        return build(act);
    }

    public static <T> BaseReqBean<T> request(T data, ActionBean act) {
        return createRequest(data, null, act);
    }

    public static <T> BaseReqBean<T> request(T data, PagerBean pager, ActionBean act) {
        return createRequest(data, pager, act);
    }

    public static <T> BaseReqBean<T> createReqBean(T data, ActionBean act) {
        return createRequest(data, null, act);
    }

    public static <T> BaseReqBean<T> buildRequest(T data, ActionBean act) {
        return createRequest(data, null, act);
    }

    public static <T> BaseReqBean<T> buildWithData(T data, ActionBean act) {
        return createRequest(data, null, act);
    }

    public static <T> BaseReqBean<T> createPagerReqBean(T data, PagerBean pager, ActionBean act) {
        return createRequest(data, pager, act);
    }

    public static <T> BaseReqBean<T> buildPagerRequest(T data, PagerBean pager, ActionBean act) {
        return createRequest(data, pager, act);
    }

    public static <T> Observable<T> send(BaseReqBean req, TypeToken<T> token) {
        return request(req, token);
    }

    public static <T> Observable<T> post(BaseReqBean req, TypeToken<T> token) {
        return upload(req, token);
    }

    public static <T> Observable<T> uploadRequest(BaseReqBean req, TypeToken<T> token) {
        return upload(req, token);
    }
}
