/*
 * Sizes header and list views from the screen dimensions reported by ScreenUtil, and sets row
 * weight, margins and padding for the ranking header. The three top-height methods build new
 * LayoutParams typed for the parent layout, dropping any margins the view had.
 * setViewDisplayHeight and setRankHeadChild instead edit the view's existing params, so the view
 * must already have LayoutParams, or they throw NullPointerException.
 */
package com.belmenex.an.kxg.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belmenex.an.kxg.R;

public class LayoutUtil {
    /**
     * Height is three sevenths of the display height, e.g. 1920 * 3 / 7 = 822 after integer
     * division; the RelativeLayout params suit only a RelativeLayout parent.
     */
    public static void setHostInfoTopHeight(View view) {
        int displayWidth = ScreenUtil.getDisplayHeight();
        int height = displayWidth * 3 / 7;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setServiceInfoTopHeight(View view) {
        // Half the display height, e.g. 1920 gives 960, with params typed for a LinearLayout
        // parent.
        int displayWidth = ScreenUtil.getDisplayHeight();
        int height = displayWidth * 4 / 8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Same half height as setServiceInfoTopHeight, typed for a FrameLayout parent.
     */
    public static void setAnchorInfoTopHeight(View view) {
        int displayWidth = ScreenUtil.getDisplayHeight();
        int height = displayWidth * 4 / 8;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Height is the display width divided by num, e.g. 1080 / 3 = 360; num 0 throws
     * ArithmeticException.
     */
    public static void setViewDisplayHeight(View view, int num) {
        int displayWidth = ScreenUtil.getDisplayWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = displayWidth / num;
        view.setLayoutParams(layoutParams);
    }

    public static void setRankHeadViewWidth(View view, Context context) {
        // Zero width plus weight 1 gives each header child an equal share of the row's width, with
        // dp_20 above and dp_15 below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1.0f;
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_20), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    //设置排行榜头的间距
    public static void setRankHeadChildPading(View view, int displayPx3, int count) {
        // A count of 2 pads both sides; any other count pads only the left.
        if (count == 2) {
            view.setPadding(displayPx3, 0, displayPx3, 0);
        } else {
            view.setPadding(displayPx3, 0, 0, 0);
        }
    }


    //设置排行榜头部的高度
    public static void setRankHeadChild(View view, int displayHeight1) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = displayHeight1;
        view.setLayoutParams(layoutParams);
    }
}
