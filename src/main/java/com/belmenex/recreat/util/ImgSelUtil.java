/*
 * Builds the three ImgSelConfig variants the app uses for picking images. All three share one
 * static loader that draws thumbnails through PictureGilde.onPreViewImage. The builder chains
 * match argument for argument except in a few places. initImageConfig passes true to the first two
 * calls and uses #1c9bff for both colour arguments. initImageConfig2 and initCardConfig pass false
 * and use #303F9F and #3F51B5. initImageConfig2 alone uses crop size 500 and passes true to the
 * first a call.
 */
package com.belmenex.recreat.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;

/**
 * 图片选择器配置统一管理
 */
public class ImgSelUtil {
    /**
     * 加载图片
     */
    private static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Every path the selector shows goes through Glide with the failed-image drawable. A
            // null ImageView is skipped rather than throwing.
            PictureGilde.onPreViewImage(imageView, path);
        }
    };

    /**
     * 图片选择配置
     */
    public static ImgSelConfig initImageConfig(Context context) {
        // Compared with initCardConfig, this chain differs only in the first two booleans and the
        // two #1c9bff colours. The crop size of 1, 1, 400, 400 is the same.
        return new ImgSelConfig
                .Builder(context, loader)
                .b(true)
                .c(true)
                .g(0)
                .f(Color.parseColor("#FFFFFF"))
                .b(Color.parseColor("#1c9bff"))
                .c(R.drawable.ic_back)
                .title("相册")
                .d(-1)
                .e(Color.parseColor("#1c9bff"))
                .cropSize(1, 1, 400, 400)
                .a(false)
                .d(true)
                .a(9)
                .build();
    }

    /**
     * 另一套图片选择配置
     */
    public static ImgSelConfig initImageConfig2(Context context) {
        return new ImgSelConfig.Builder(context, loader)
                .b(false)
                .c(false)
                .g(0)
                .f(Color.parseColor("#FFFFFF"))
                .b(Color.parseColor("#303F9F"))
                .c(R.drawable.ic_back)
                .title("相册")
                .d(-1)
                .e(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 500, 500)
                .a(true)
                .d(true)
                .a(9)
                .build();
    }

    /**
     * 名片的列表选择图片
     */
    public static ImgSelConfig initCardConfig(Context context) {
        // This is initImageConfig2 with the crop size lowered from 500 to 400 and false in place
        // of true for the first a call.
        return new ImgSelConfig.Builder(context, loader)
                .b(false)
                .c(false)
                .g(0)
                .f(Color.parseColor("#FFFFFF"))
                .b(Color.parseColor("#303F9F"))
                .c(R.drawable.ic_back)
                .title("相册")
                .d(-1)
                .e(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 400, 400)
                .a(false)
                .d(true)
                .a(9)
                .build();
    }
}
