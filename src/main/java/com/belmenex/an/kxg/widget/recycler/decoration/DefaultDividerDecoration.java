package com.belmenex.an.kxg.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px light grey line under each row of a vertical list.
 */
public class DefaultDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int HEIGHT = 1;
    private final Paint paint = new Paint();

    public DefaultDividerDecoration() {
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the 1 px below each row that onDraw paints into; without it the line would
        // overlap the next row.
        outRect.set(0, 0, 0, HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's inner width, padding excluded.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts just past the child's bottom margin, so it fills the reserved gap.
            // One is drawn under every visible child, the last included.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + HEIGHT, paint);
        }
    }
}
