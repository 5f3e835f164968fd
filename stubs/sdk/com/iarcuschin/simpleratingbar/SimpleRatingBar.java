package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served): five stars, filled up
 * to the rating; touching the bar sets the rating to the touched star (whole-star steps).
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the XML attributes, unlike SimpleRatingBar, which reads star count, size
     * and colours from them.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24 * getResources().getDisplayMetrics().density);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) paint.getTextSize();
        setMeasuredDimension(resolveSize(star * STARS, widthMeasureSpec), resolveSize(star + star / 4, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float star = getWidth() / (float) STARS;
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawText("\u2605", i * star, paint.getTextSize(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            setRating((float) Math.ceil(event.getX() / (getWidth() / (float) STARS)));
        }
        return true;
    }
}
