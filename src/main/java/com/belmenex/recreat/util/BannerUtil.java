/*
 * Sets up Banner widgets. A shared static ImageLoader crops each image to fill its view and hands
 * loading to PictureGilde. start passes a list of image addresses through the banner's chained
 * setup calls, ending with a. The autoplay helpers forward to b and c.
 */
package com.belmenex.recreat.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.c_2;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerUtil {

    /**
     * A single loader instance serves every banner set up here. String.valueOf turns a null path
     * into "null".
     */
    public static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PictureGilde.onPreViewImage(imageView, String.valueOf(path));
        }
    };

    public static Banner start(Banner banner, List<String> list) {
        banner.a(list)
                .a(c_2.a)
                .a(true)
                .c(5000)
                .d(6)
                .a(loader)
                .a();
        return banner;
    }

    public static void startAutoPlay(Banner banner) {
        banner.b();
    }

    public static void stopAutoPlay(Banner banner) {
        banner.c();
    }
}
