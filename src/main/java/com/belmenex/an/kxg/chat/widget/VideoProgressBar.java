package com.belmenex.an.kxg.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress of a recording, drawn as an arc around the record button. Progress counts the
 * recording screen's 100 ms ticks; reaching MAX_PROGRESS (10 s) calls the end listener once.
 * A cancelled bar draws nothing until the next setProgress.
 */
public class VideoProgressBar extends View {
    public static final int MAX_PROGRESS = 100;

    public interface OnProgressEndListener {
        void onEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    private boolean cancel = true;
    private OnProgressEndListener onProgressEndListener;

    public VideoProgressBar(Context context) {
        this(context, null);
    }

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressEndListener(OnProgressEndListener listener) {
        this.onProgressEndListener = listener;
    }

    /** True clears the bar and resets the progress. */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
        if (cancel) {
            progress = 0;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        this.cancel = false;
        this.progress = Math.min(progress, MAX_PROGRESS);
        invalidate();
        if (progress >= MAX_PROGRESS && onProgressEndListener != null) {
            onProgressEndListener.onEnd();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cancel) {
            return;
        }
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcBounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(arcBounds, -90, 360f * progress / MAX_PROGRESS, false, paint);
    }
}
