package com.belmenex.an.kxg.widget.drop;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.belmenex.an.kxg.util.ScreenUtil;

/**
 * Paints and touch state shared by the unread-count bubbles (DropFake). Dragging a bubble away
 * needs a cover view to draw on; none is set up in this app, so dragging stays off and the
 * bubbles leave touches to the views below them.
 */
public class DropManager {

    /** Bubble radius in px. */
    public static final int circleRadius = ScreenUtil.dip2px(10);

    /**
     * Created when the class loads. circleRadius reads ScreenUtil at that same point.
     */
    private static final DropManager instance = new DropManager();

    private Paint circlePaint;
    private TextPaint textPaint;
    private float textYOffset;
    /**
     * Nothing here ever sets this, so isEnabled always returns false.
     */
    private boolean enabled;
    private boolean touchable = true;

    public static DropManager getInstance() {
        return instance;
    }

    /**
     * Creates the paints on the first call: a red circle and white bold centred text.
     */
    public void init() {
        // Repeat calls keep the existing paints. Until the first call, the paint getters return
        // null.
        if (circlePaint != null) {
            return;
        }
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.RED);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(ScreenUtil.dip2px(12));
        // Moves the baseline so the text is centred vertically on the circle centre.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // For example, an ascent of -11 and a descent of 3 give an offset of 4, so the text is
        // drawn at the centre y plus 4.
        textYOffset = -(metrics.ascent + metrics.descent) / 2;
    }

    public Paint getCirclePaint() {
        return circlePaint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getTextYOffset() {
        return textYOffset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
