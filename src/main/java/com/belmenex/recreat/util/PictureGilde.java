/*
 * Wraps Glide for four kinds of image. Each method ignores a null view, loads path with the view's
 * own context, and passes the same drawable to both the a and b calls. onSecretaryHeaderImage uses
 * icon_secretary_default. The other three methods are identical and use icon_img_failed.
 */
package com.belmenex.recreat.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belmenex.an.kxg.R;

/**
 * Glide图片加载类
 */
public class PictureGilde {
    /**
     * 显示聊天界面图片
     */
    public static void onChatMessageImage(ImageView iv, String path) {
        // The null check comes first because iv.getContext() would throw on a null view, so a null
        // view turns the call into a no-op.
        if (iv != null) {
            Glide.with(iv.getContext())
                    .load(path)
                    .a(R.drawable.icon_img_failed)
                    .b(R.drawable.icon_img_failed)
                    .into(iv);
        }
    }

    /**
     * 显示秘书图标
     */
    public static void onSecretaryHeaderImage(ImageView iv, String path) {
        if (iv != null) {
            // This method differs from the others only in the drawable, icon_secretary_default.
            Glide.with(iv.getContext())
                    .load(path)
                    .a(R.drawable.icon_secretary_default)
                    .b(R.drawable.icon_secretary_default)
                    .into(iv);
        }
    }

    /**
     * PreView 图片选择器
     */
    public static void onPreViewImage(ImageView iv, String path) {
        if (iv != null) {
            Glide.with(iv.getContext())
                    .load(path)
                    .a(R.drawable.icon_img_failed)
                    .b(R.drawable.icon_img_failed)
                    .into(iv);
        }
    }

    /**
     * 加载普通网络图片
     */
    public static void onHeaderImage(ImageView iv, String path) {
        if (iv != null) {
            Glide.with(iv.getContext())
                    .load(path)
                    .a(R.drawable.icon_img_failed)
                    .b(R.drawable.icon_img_failed)
                    .into(iv);
        }
    }
}
