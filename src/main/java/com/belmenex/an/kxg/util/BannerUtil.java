/*
 * Wraps setup of the image carousel widget: start configures auto-play, the default transition and
 * the shared image loader, then starts it and returns the same Banner for chaining, while the
 * other two methods pause and resume auto-play.
 */
package com.belmenex.an.kxg.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerUtil {

    public static Banner start(Banner mBanner, List<String> images) {
        mBanner.setImages(images).setBannerAnimation(Transformer.Default).isAutoPlay(true)
                .setDelayTime(5000)//设置切换时间
                .setIndicatorGravity(6)
                .setImageLoader(loader)
                .start();
        return mBanner;
    }

    /**
     * 开始
     */
    public static void startAutoPlay(Banner mBanner) {
        mBanner.startAutoPlay();
    }

    /**
     * 结束
     */
    public static void stopAutoPlay(Banner mBanner) {
        mBanner.stopAutoPlay();
    }


    /**
     * Shared by every banner; each item is center-cropped and loaded through GildeUtil, with the
     * path turned into text by String.valueOf, so a null path becomes "null".
     */
    public static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GildeUtil.onPreViewImage(imageView, String.valueOf(path));
        }
    };


}
