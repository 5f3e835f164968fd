package com.belmenex.an.kxg.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.c_2;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerUtil {

    /**
     * Configures and starts the banner on the given view; images are loaded through the shared
     * loader below and switch every 5000 ms.
     */
    public static Banner start(Banner mBanner, List<String> images) {
        mBanner.a(images).a(c_2.a).a(true)
                .a(5000)//设置切换时间
                .b(6)
                .a(loader)
                .a();
        return mBanner;
    }

    /**
     * 开始
     */
    public static void startAutoPlay(Banner mBanner) {
        mBanner.b();
    }

    /**
     * 结束
     */
    public static void stopAutoPlay(Banner mBanner) {
        mBanner.c();
    }


    /**
     * Shared by every banner; each path is turned into a string, so non-string paths are passed as
     * their toString form.
     */
    public static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GildeUtil.onPreViewImage(imageView, String.valueOf(path));
        }
    };


}
