package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stand-in for yuyh ImageSelector's ImageLoader (com.yuyh.imgsel:library, not served): loads one
 * picked file into the picker's ImageView.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
