/*
 * Stores simple typed values in one private SharedPreferences file, choosing the getter or setter
 * from the runtime class of the value or default. SharedUtil is a lazily created singleton, but
 * its Context is static and is replaced on every getInstance call. As a result, every put and get
 * uses whichever context was passed most recently, and getInstance must be called before either.
 */
package com.belmenex.recreat.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private static SharedUtil instance = null;
    // 文件名
    private static final String FILE_NAME = "easylove_register_userinfo";
    /**
     * Shared by all callers and overwritten by each getInstance call, even when the instance
     * already exists.
     */
    private static Context mContext;

    public static SharedUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedUtil();
        }
        mContext = context;
        return instance;
    }

    /**
     * 保存数据
     */
    public void put(String key, Object object) {
        // object must not be null. Only String, Integer, Boolean, Float and Long are written. Any
        // other type, such as Double, writes nothing, yet commit still runs.
        String type = object.getClass().getSimpleName();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * 获取保存的数据
     *
     * @return object
     */
    public Object get(String key, Object defaultObject) {
        // The default decides both the type read and the fallback. For example, get("count", 0)
        // reads an int and returns 0 if the key is absent, while get("count", 0L) reads a long.
        // defaultObject must not be null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, 0);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // An unsupported default type returns null without reading anything.
        return null;
    }
}
