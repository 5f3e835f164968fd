package com.belmenex.an.kxg.widget.recycler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the cells of a grid of spanCount columns (not at the outer left and right
 * edges) and below every cell. Cells spanning the whole row, such as list headers, get none.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public ItemSpaceDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs GridLayoutManager params; any other layout manager throws ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // A cell spanning the whole row keeps the zeroed rect.
        if (lp.getSpanSize() >= spanCount) {
            return;
        }
        // The span index is the real column, so this holds even after full-row cells shift
        // positions. With spanCount 2 and space 20, the left cell gets 0/10 and the right 10/0, a
        // gap of 20.
        int column = lp.getSpanIndex();
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
