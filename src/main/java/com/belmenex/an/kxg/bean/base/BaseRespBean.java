package com.belmenex.an.kxg.bean.base;

/**
 * Response envelope {"code": int, "message": string, "data": T}; code 0 means success, any other
 * code carries the reason in message.
 */
public class BaseRespBean<T> {

    /**
     * A reply without a code field leaves code at 0, so it also counts as ok.
     */
    private int code;
    private String message;
    /**
     * May be null even when isOk is true.
     */
    private T data;

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
