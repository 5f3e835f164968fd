package com.http.client.error;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request error into the text shown to the user.
 */
public class ErrorMessages {

    public static String getMessage(Throwable e) {
        // Timeout is tested first; it is an IOException but not a ConnectException.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "连接服务器失败，请检查你的网络设置";
        }
        if (e instanceof HttpException) {
            // A non-2xx response; code 502, for example, gives the server-error text followed by
            // "(502)".
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // Everything else, NetworkException included, shows its own message, or the generic
        // failure text when it has none.
        return e.getMessage() != null ? e.getMessage() : "请求失败";
    }
}
