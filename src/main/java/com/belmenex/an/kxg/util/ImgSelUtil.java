/*
 * Builds ImgSelConfig objects for the image-selector library, all sharing one static loader that
 * draws picker thumbnails through GildeUtil.onPreViewImage. The three factories differ only in
 * selection mode, crop settings, crop size and colours. initImageConfig allows multi-select
 * without cropping, initImageConfig2 picks one image with cropping on, and initCardConfig picks
 * one image without cropping. Each call builds a new config.
 */
package com.belmenex.an.kxg.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;

public class ImgSelUtil {


    /**
     * 显示图片
     *
     */
    private static ImageLoader loader = new ImageLoader() {
        // The context argument is unused; GildeUtil takes the context from the view itself and
        // skips views without one, so a null view draws nothing.
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            GildeUtil.onPreViewImage(imageView, path);
        }
    };


    /***
     * 创建获取相册的配置项
     *
     * @return ImgSelConfig
     */
    public static ImgSelConfig initImageConfig(Context context) {
        // Multi-select up to maxNum 9 with the camera tile first; the 400 crop size is set but
        // needCrop is false, so cropping stays off.
        ImgSelConfig config = new ImgSelConfig.Builder(context, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // “确定”按钮文字颜色
                .btnTextColor(Color.parseColor("#FFFFFF"))
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#1c9bff"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                .title("相册")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#1c9bff"))
                .cropSize(1, 1, 400, 400)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        return config;
    }



    public static ImgSelConfig initImageConfig2(Context context) {

        // Single-select with cropping turned on at the 500 crop size and a darker title bar than
        // initImageConfig; rememberSelected false means earlier picks are not preselected.
        ImgSelConfig config = new ImgSelConfig.Builder(context, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // “确定”按钮文字颜色
                .btnTextColor(Color.parseColor("#FFFFFF"))
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#303F9F"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                .title("相册")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 500, 500)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        return config;
    }
    /***
     * 创建获取相册的配置项
     *
     * @return ImgSelConfig
     */
    public static ImgSelConfig initCardConfig(Context context) {
        // Same single-select setup as initImageConfig2, except that needCrop is false and the crop
        // size is 400.
        ImgSelConfig config = new ImgSelConfig.Builder(context, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                // “确定”按钮文字颜色
                .btnTextColor(Color.parseColor("#FFFFFF"))
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#303F9F"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                .title("相册")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 400, 400)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        return config;
    }

}
