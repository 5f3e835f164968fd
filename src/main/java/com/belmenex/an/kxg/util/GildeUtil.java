/*
 * Wraps Glide image requests for chat images, previews, avatars and ranking headers, each started
 * from the ImageView's own context so the request follows that context's lifecycle. Every method
 * uses the same drawable as placeholder and error image. The avatar methods add a
 * CircleCropTransformation and the blur methods a BlurTransformation before the image reaches the
 * view. onBitmapBlurImage differs in taking an in-memory Bitmap, which it first turns into PNG
 * bytes so Glide can load it like any other source.
 */
package com.belmenex.an.kxg.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.transform.BlurTransformation;
import com.belmenex.an.kxg.widget.transform.CircleCropTransformation;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that load images into an ImageView through Glide; each skips the load when the view
 * or its context is null.
 */
public class GildeUtil {

    //聊天图片
    public static void onChatMessageImage(ImageView imageView, String url) {
        // A view without a context cannot host a Glide request, so both checks come first; a null
        // url still reaches Glide, which shows the error drawable because no fallback drawable is
        // set.
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_img_failed)
                    .error(R.drawable.icon_img_failed)
                    .into(imageView);
        }
    }

    //加载秘书圆角的头像
    public static void onSecretaryHeaderImage(ImageView imageView, String url) {
        // Same chain as onChatMessageImage plus a circle crop; the secretary default drawable
        // serves both while loading and on failure, so a missing avatar still shows that default
        // in the view.
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_secretary_default)
                    .transform(new CircleCropTransformation(imageView.getContext()))
                    .error(R.drawable.icon_secretary_default)
                    .into(imageView);
        }
    }


    //预览图片
    public static void onPreViewImage(ImageView imageView, String url) {
        // Identical chain to onChatMessageImage; ImgSelUtil's picker loader routes every thumbnail
        // through here.
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_img_failed)
                    .error(R.drawable.icon_img_failed)
                    .into(imageView);
        }
    }


    //预览模糊图片
    public static void onBlurViewImage(ImageView imageView, String url) {
            // A BlurTransformation is applied to the loaded image; otherwise the chain matches
            // onPreViewImage.
            if (imageView!=null && imageView.getContext()!=null) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .placeholder(R.drawable.icon_img_failed)
                        .transform(new BlurTransformation(imageView.getContext()))
                        .error(R.drawable.icon_img_failed)
                        .into(imageView);
            }
    }

    //加载大圆角头像
    public static void onHeaderImage(ImageView imageView, String url) {
        // Placeholder and error drawables are not run through the circle crop, so they keep their
        // own shape until the loaded image replaces them.
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_img_failed)
                    .transform(new CircleCropTransformation(imageView.getContext()))
                    .error(R.drawable.icon_img_failed)
                    .into(imageView);
        }
    }


    //加载排行榜圆角头像
    public static void onRankHeaderImage(ImageView imageView, String url) {
        // Same as onHeaderImage but falls back to the ranking default drawable.
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_default_tycoon)
                    .transform(new CircleCropTransformation(imageView.getContext()))
                    .error(R.drawable.icon_default_tycoon)
                    .into(imageView);
        }
    }

    //加载排行榜模糊图片
    public static void onRankHeaderBlurImage(ImageView imageView, String url) {
        // Blurred counterpart for ranking backgrounds, with the ranking background drawable as
        // both placeholder and error image.
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_rank_top_default_bg)
                    .transform(new BlurTransformation(imageView.getContext()))
                    .error(R.drawable.icon_rank_top_default_bg)
                    .into(imageView);
        }
    }

    /**
     * The bitmap is encoded to PNG bytes and loaded from those bytes with a BlurTransformation.
     */
    public static void onBitmapBlurImage(ImageView imageView, Bitmap bitmap) {
        // The bitmap is encoded before the view check, so the encoding cost is paid even when the
        // view is null, and a null bitmap throws here; PNG is lossless, so the quality argument of
        // 100 has no effect.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        if (imageView!=null && imageView.getContext()!=null) {
            Glide.with(imageView.getContext())
                    .load(bitmapByte)
                    .placeholder(R.drawable.icon_img_failed)
                    .transform(new BlurTransformation(imageView.getContext()))
                    .error(R.drawable.icon_img_failed)
                    .into(imageView);
        }
    }
}
