package zzr.com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A coloured band across the top-left corner at 45 degrees, with a text on it.
 * Distances are in pixels, measured from the corner at right angles to the band.
 */
public class CornerLabelView extends View {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mLabelPadding;
    /**
     * All four distances start at 0, so the band has no thickness until setLabelHeight is called.
     */
    private int mLabelHeight;
    private int mTextPadding;
    private int mTextHeight;

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        // Centre alignment, with x = 0 in onDraw, centres the text on the diagonal.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setLabelSize(12f);
    }

    public void setLabelText(String text) {
        // Null becomes empty, so onDraw never hands drawText a null string.
        mText = text == null ? "" : text;
        invalidate();
    }

    /** Band colour from a colour resource id. */
    public void setLabelColor(int colorRes) {
        mBandPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Text size in sp. */
    public void setLabelSize(float sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    /** Gap between the corner and the band. */
    public void setLabelPadding(int padding) {
        mLabelPadding = padding;
        invalidate();
    }

    /** Thickness of the band. */
    public void setLabelHeight(int height) {
        mLabelHeight = height;
        invalidate();
    }

    /** Gap between the band's inner edge and the text line. */
    public void setTextPadding(int padding) {
        mTextPadding = padding;
        invalidate();
    }

    /** Height of the text line; the text sits on its bottom. */
    public void setTextHeight(int height) {
        mTextHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotated so that y runs from the corner along the diagonal and x along the band.
        float reach = (float) Math.hypot(getWidth(), getHeight());
        canvas.save();
        // Rotates about the view's top-left corner. This turns y down-right along the diagonal and
        // x along the band.
        canvas.rotate(-45);
        canvas.drawRect(-reach, mLabelPadding, reach, mLabelPadding + mLabelHeight, mBandPaint);
        // The text line's bottom minus the descent, so descenders end on that bottom. Label
        // padding 10, text padding 4, text height 20 and descent 5 give a baseline of 29.
        float baseline = mLabelPadding + mTextPadding + mTextHeight - mTextPaint.descent();
        canvas.drawText(mText, 0, baseline, mTextPaint);
        canvas.restore();
    }
}
