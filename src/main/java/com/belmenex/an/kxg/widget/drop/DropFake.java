/*
 * Draws a circle with optional text and, when the shared DropManager is enabled, forwards one drag
 * gesture at a time to a TouchListener. The circle's center and radius are fixed at the first size
 * change, and both paints come from the manager. On touch down the view clears the manager's
 * touchable flag, stops scrolling ancestors from intercepting, and reports onTouchDown. Moves are
 * reported in raw screen coordinates. Up or cancel lifts the intercept block and reports
 * onTouchUp.
 */
package com.belmenex.an.kxg.widget.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

public class DropFake extends View {

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
        DropManager.getInstance().init();
    }
    /**
     * 是否是第一次布局
     */
    private boolean firstLayout = true;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change sets the geometry, so later resizes keep the original values;
        // a 40x40 view gets its center at (20,20) and keeps it.
        if (firstLayout) {
            firstLayout = false;
            radius = DropManager.circleRadius;
            centerX = w / 2;
            centerY = h / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, DropManager.getInstance().getCirclePaint());
        if (!TextUtils.isEmpty(text)) {
            // The baseline is the center y plus the manager's text offset; null or empty text
            // leaves only the circle.
            canvas.drawText(text, centerX, centerY + DropManager.getInstance().getTextYOffset(), DropManager.getInstance().getTextPaint());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the manager is disabled, the view handles touches as a plain View.
        if (!DropManager.getInstance().isEnabled()) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down event is accepted only while the manager is touchable; returning
                    // false otherwise rejects the gesture, so no move or up follows. With no
                    // listener, the event is accepted but the flag stays set.
                    if (DropManager.getInstance().isTouchable()) {
                        if (touchListener != null) {
                            DropManager.getInstance().setTouchable(false);
                            disallowParentIntercept(true);
                            touchListener.onTouchDown();
                        }
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchListener != null) {
                        // Raw coordinates are screen-relative, not relative to this view.
                        touchListener.onTouchMove(event.getRawX(),event.getRawY());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like up, so a gesture taken over by an ancestor still lifts
                // the block and notifies the listener.
                case MotionEvent.ACTION_UP:
                    if (touchListener != null) {
                        disallowParentIntercept(false);
                        touchListener.onTouchUp();
                    }
                    break;
            }
        }
        // After move, up or cancel, the default View handling still runs.
        return super.onTouchEvent(event);
    }


    public interface TouchListener {
        void onTouchDown();

        void onTouchMove(float moveX,float moveY);

        void onTouchUp();
    }

    private TouchListener touchListener;

    // 显示的文字
    private String text;

    // 圆的半径
    private int radius;


    /**
     * Center in view coordinates: half the width and height from the first size change.
     */
    private float centerX;



    private float centerY;


    public void setText(String text) {
        this.text = text;
        // Redraws so the new text appears.
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * 设置触摸监听，触摸中会回调当前手指的位置
     */
    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }


    /**
     * 禁止父View拦截事件
     */
    private void disallowParentIntercept(boolean isDisallow) {
        // The direct parent is told first. The loop then climbs until it meets a RecyclerView,
        // ListView, GridView or ScrollView, tells that one too and stops, or stops when the next
        // parent is not a ViewGroup.
        ViewGroup parent = (ViewGroup) getParent();
        parent.requestDisallowInterceptTouchEvent(isDisallow);
        while (true) {
            if (parent instanceof RecyclerView
                    || parent instanceof ListView
                    || parent instanceof GridView
                    || parent instanceof ScrollView) {
                parent.requestDisallowInterceptTouchEvent(isDisallow);
                break;
            }
            if (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
            } else {
                break;
            }
        }
    }
}
