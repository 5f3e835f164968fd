package com.belmenex.an.kxg.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in px and density of the device, read once from the system display metrics when
 * the class loads, so the static fields are set before any caller reads them.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static {
        // These are the system metrics, read once. The fields are not updated after a rotation or
        // any later configuration change.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }

    public static int getDisplayHeight() {
        return screenHeight;
    }

    public static int dip2px(float dipValue) {
        // The + 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28.
        return (int) (dipValue * density + 0.5f);
    }
}
