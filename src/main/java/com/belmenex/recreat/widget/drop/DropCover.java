/*
 * Draws over the original view a circle at the origin, a second circle at a drag target, and a
 * curved bridge joining them, with the text placed at the target if one is set. While a frame
 * sequence is animating, each redraw paints one bitmap centered on the target and schedules the
 * next one 50 ms later. After the last frame it clears the target and hides itself, recycles the
 * bitmaps, sets the host's visibility and notifies the listeners. Finally it makes DropManager
 * touchable again so a new drag can start.
 */
package com.belmenex.recreat.widget.drop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belmenex.recreat.util.ScreenUtil;

import java.util.List;

/**
 * 遮盖着原始View的View
 */
public class DropCover extends View {
    /**
     * Once the two points are more than 15dp apart, distance sets inRange to false.
     */
    private static final int maxDistance = ScreenUtil.dip2px(15f);
    private final float largeRatio = 0.8F;
    private final float smallRatio = 0.4F;
    private final int maxDragDistance = ScreenUtil.dip2px(70.0F);
    // 被遮盖的原始View
    private View hostView;
    private int radius;
    private float targetX;
    private float targetY;
    private float originX;
    private float originY;
    private String text;
    private Path path = new Path();
    /**
     * Scales the origin circle and the width of the bridge at its origin end; the target circle
     * always uses the full radius.
     */
    private float scale = 1.0F;
    private boolean visible = true;
    private boolean dragging = false;
    private boolean dismissing = false;
    // 两点距离是否仍未超过maxDistance
    private boolean inRange = true;

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        DropManager.getInstance().init();
    }

    private boolean animating;
    private int frameIndex ;
    private int frameCount ;
    private int frameWidth ;
    private int frameHeight ;
    private Bitmap[] frames;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 显示遮盖View上的内容：文字和圆
        if (visible) {
            drawContent(canvas);
        }
        // 根据是否需要显示帧动画绘制帧动画
        if (animating) {
            drawFrames(canvas);
        }
    }

    private void drawContent(Canvas canvas) {
        if (!visible) {
            return;
        }
        Paint paint = DropManager.getInstance().getCirclePaint();
        // 绘制原位置的圆
        if (!dragging && !dismissing) {
            // The origin circle is hidden while dragging or dismissing.
            canvas.drawCircle(originX, originY, radius * scale, paint);
        }
        // 绘制目标处的圆
        if (targetX != 0 && targetY != 0) {
            canvas.drawCircle(targetX, targetY, radius, paint);
            // 绘制中间相接的不规则路径
            if (!dragging && !dismissing) {
                drawConnector(canvas);
            }
        }
        // 绘制文字
        if (!TextUtils.isEmpty(text)) {
            float textY = DropManager.getInstance().getTextYOffset();
            TextPaint textPaint = DropManager.getInstance().getTextPaint();
            // The text follows the target once one is set.
            if (targetX != 0 && targetY != 0) {
                canvas.drawText(text, targetX, targetY + textY, textPaint);
            } else {
                canvas.drawText(text, originX, originY + textY, textPaint);
            }
        }
    }


    private void drawConnector(Canvas canvas) {
        path.reset();
        // sin and cos describe the origin-to-target line. A and B sit on the origin circle at
        // right angles to that line, C and D on the target circle, and the midpoint O is the
        // control point of both curves, which pinches the bridge. For origin (0,0), target
        // (30,40), radius 10 and scale 1: distance 50, sin 0.8, cos -0.6, A (-8,6), B (8,-6), C
        // (38,34), D (22,46), O (15,20). Calling distance here can also clear inRange.
        float distance = (float) distance(originX, originY, targetX, targetY);
        float sin = (targetY - originY) / distance;
        float cos = (originX - targetX) / distance;
        // 计算A点
        float aX = originX - radius * sin * scale;
        float aY = originY - radius * cos * scale;
        // 计算B点
        float bX = originX + radius * sin * scale;
        float bY = originY + radius * cos * scale;
        // 计算O点
        float oX = (originX + targetX) / 2;
        float oY = (originY + targetY) / 2;
        // 计算C点
        float cX = targetX + radius * sin;
        float cY = targetY + radius * cos;
        // 计算D点
        float dX = targetX - radius * sin;
        float dY = targetY - radius * cos;

        path.moveTo(aX, aY);
        path.lineTo(bX, bY);
        path.quadTo(oX, oY, cX, cY);
        path.lineTo(dX, dY);
        path.quadTo(oX, oY, aX, aY);
        canvas.drawPath(path, DropManager.getInstance().getCirclePaint());
    }

    /**
     * 计算两点之间的距离
     */
    public double distance(float origin_x, float origin_y, float target_x, float target_y) {
        // Euclidean distance; as a side effect it sets inRange to false when the result exceeds
        // maxDistance.
        double distance = Math.sqrt((target_x - origin_x) * (target_x - origin_x) + (target_y - origin_y) * (target_y - origin_y));
        if (distance > maxDistance) {
            inRange = false;
        }
        return distance;
    }

    /**
     * 消失后的回调，hostView为初始的View，fySuccess是否消粉碎掉
     */
    public interface DismissListener {
        void onFinish(Object hostView, boolean fySuccess);
    }

    /**
     * 监听遮盖着原始View的消失事件
     */
    private List<DismissListener> listeners;

    private void drawFrames(Canvas canvas) {
        if (!animating) {
            return;
        }
        if (frameIndex < frameCount) {
            // Each frame is centered on the target by subtracting half the frame size.
            canvas.drawBitmap(frames[frameIndex], targetX - frameWidth / 2, targetY - frameHeight / 2, null);
            ++frameIndex;
            // One frame per redraw at 50 ms intervals, so 10 frames take about 500 ms, and the
            // pass after the last frame finishes the dismissal.
            postInvalidateDelayed(50);
        } else {
            // 消失完成
            animating = false;
            frameIndex = 0;
            // Zeroing the target makes drawContent treat it as absent.
            targetX = 0;
            targetY = 0;
            dismiss(true);
        }
    }

    private void recycleFrames() {
        if (frames == null || frames.length == 0) {
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            // Bitmaps that are already recycled are skipped; each freed slot is set to null before
            // the array is dropped.
            if (frames[i] != null && !frames[i].isRecycled()) {
                frames[i].recycle();
                frames[i] = null;
            }
        }
        frames = null;
    }

    private void dismiss(boolean fySuccess) {
        // On success the original view stays hidden; on failure it is shown again.
        hostView.setVisibility(fySuccess ? View.INVISIBLE : View.VISIBLE);
        setVisibility(View.INVISIBLE);
        recycleFrames();
        if (listeners != null) {
            for (DismissListener listener : listeners) {
                // Listeners receive the manager's host view, not this class's hostView field.
                listener.onFinish(DropManager.getInstance().getHostView(), fySuccess);
            }
        }
        // Restores the flag that DropFake cleared on touch down.
        DropManager.getInstance().setTouchable(true);
    }
}
