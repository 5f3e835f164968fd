/*
 * Stores and reads simple typed values in one private SharedPreferences file through a lazily
 * created singleton. getInstance must run before put or get, because it sets the static context
 * they both use. In put the value's class, and in get the default's class, picks which typed
 * accessor is called.
 */
package com.belmenex.an.kxg.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    private static SharedUtil instance = null;
    private static final String FILE_NAME = "easylove_register_userinfo";
    private static Context mContext;

    /**
     * 得到SharedUtil单例对象实例
     * context 上下文
     */
    public static SharedUtil getInstance(Context context){
        if(instance == null){
            instance = new SharedUtil();
        }
        // Each call replaces the stored context, so put and get use whichever context was passed
        // last.
        mContext = context;
        return instance;
    }

    /**
     * 存入键值对
     * key 关键字 value 执行值
     */
    public void put(String key, Object value){
        // Dispatch is by simple class name: only String, Integer, Boolean, Float and Long are
        // written, any other type writes nothing, and a null value throws here.
        String type = value.getClass().getSimpleName();
        Context context =mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if("String".equals(type)){
            editor.putString(key, (String)value);
        }else if("Integer".equals(type)){
            editor.putInt(key, (Integer)value);
        }else if("Boolean".equals(type)){
            editor.putBoolean(key, (Boolean)value);
        }else if("Float".equals(type)){
            editor.putFloat(key, (Float)value);
        }else if("Long".equals(type)){
            editor.putLong(key, (Long)value);
        }
        // commit writes synchronously; its boolean result is discarded.
        editor.commit();
    }

    /**
     * 读取值
     * key 关键字  defaultValue 默认值
     */
    public Object get(String key, Object defaultValue){
        // The default's type picks the getter, so reading a key stored as an Integer with a Long
        // default makes SharedPreferences throw ClassCastException; a default of any other type
        // returns null.
        String type = defaultValue.getClass().getSimpleName();
        Context context =mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if("String".equals(type)){
            return sharedPreferences.getString(key, (String)defaultValue);
        }else if("Integer".equals(type)){
            return sharedPreferences.getInt(key, (Integer)defaultValue);
        }else if("Boolean".equals(type)){
            return sharedPreferences.getBoolean(key, (Boolean)defaultValue);
        }else if("Float".equals(type)){
            return sharedPreferences.getFloat(key, (Float)defaultValue);
        }else if("Long".equals(type)){
            return sharedPreferences.getLong(key, (Long)defaultValue);
        }
        return null;
    }

}
