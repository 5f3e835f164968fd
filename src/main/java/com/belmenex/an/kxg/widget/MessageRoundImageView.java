/*
 * Clips the normal image drawing to a rounded rectangle. The path is rebuilt only when the size
 * changes, and each draw reuses it.
 */
package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image of a chat message, drawn with rounded corners (8 dp radius).
 */
public class MessageRoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public MessageRoundImageView(Context context) {
        this(context, null);
    }

    public MessageRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius converted from 8 dp to px: at density 2 it is 16 px.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        // Rebuilt from the new bounds so the corners follow every resize.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from reaching anything drawn after the image.
        int save = canvas.save();
        // The background is drawn before onDraw, so only the image itself is rounded.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
