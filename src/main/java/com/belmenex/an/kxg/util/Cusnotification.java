/*
 * Models a custom notification payload of an integer code and a message, and parses JSON text with
 * Gson either into this type or into a BaseRespBean wrapping a GameBean.
 */
package com.belmenex.an.kxg.util;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.bean.GameBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import java.lang.reflect.Type;

public class Cusnotification {

    /**
     * 自定义通知的代码
     */
    public static class Cuscode {
        public static int Code_5001 = 5001;
        public static int Code_5002 = 5002;
        public static int Code_5011 = 5011;
        public static int Code_5012 = 5012;
        public static int Code_5013 = 5013;
        public static int Code_5021 = 5021;
        public static int Code_5030 = 5030;
    }

    private int code;
    private String message;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * serializeNulls and the date format only affect output and Date fields, so parsing needs
     * neither; missing JSON keys leave code at 0 and message null.
     */
    public static Cusnotification getData(String toString) {
        Type listType = new TypeToken<Cusnotification>() {
        }.getType();
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create()
                .fromJson(toString, listType);
    }

    /**
     * The anonymous TypeToken subclass preserves the GameBean type argument, which a plain Class
     * could not express after erasure.
     */
    public static BaseRespBean<GameBean> getGameData(String toString) {
        Type listType = new TypeToken<BaseRespBean<GameBean>>() {
        }.getType();
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create()
                .fromJson(toString, listType);
    }


}
