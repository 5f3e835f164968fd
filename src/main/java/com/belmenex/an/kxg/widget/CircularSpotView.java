/*
 * Custom view that paints one filled dot, grey until setColor changes it, centred in its measured
 * size.
 */
package com.belmenex.an.kxg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularSpotView extends View {
    Paint paint;

    public CircularSpotView(Context context) {
        super(context);
        initPaint();
    }

    public CircularSpotView(Context context,AttributeSet attr) {
        super(context, attr);
        initPaint();
    }

    public CircularSpotView(Context context,AttributeSet attributeSet,int deFAttr) {
        super(context, attributeSet, deFAttr);
        initPaint();
    }

    private void initPaint() {
        paint =new Paint();
        paint.setColor(Color.parseColor("#8A9599"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 20 raw pixels, so the dot does not scale with screen density; integer
        // division puts the centre of a 101-pixel-wide view at x 50.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,20,paint);
    }


    public void setColor(String color){
        // Color.parseColor throws IllegalArgumentException for an unknown string, so the old
        // colour stays.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }
}
