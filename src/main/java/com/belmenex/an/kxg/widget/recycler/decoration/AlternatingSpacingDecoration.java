package com.belmenex.an.kxg.widget.recycler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a two-column grid: cells alternate between the left column (full space on the
 * left, half on the right) and the right column (half on the left, full on the right), so all
 * gaps are equal; every cell gets the space below it. Full-row cells such as headers get none.
 */
public class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public AlternatingSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a GridLayoutManager; any other layout manager throws ClassCastException
        // here.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // RecyclerView zeroes outRect before each call, so returning here leaves a full-row cell
        // with no offsets.
        if (lp.getSpanSize() > 1) {
            return;
        }
        // This assumes two columns: span index 0 is the left column and 1 is the right.
        boolean leftColumn = lp.getSpanIndex() % 2 == 0;
        // With space 20, a left cell gets 20 and 10 and a right cell gets 10 and 20, so the middle
        // gap is 10 + 10 = 20. An odd space loses a pixel: 15 gives 7 + 7.
        outRect.left = leftColumn ? space : space / 2;
        outRect.right = leftColumn ? space / 2 : space;
        outRect.bottom = space;
    }
}
