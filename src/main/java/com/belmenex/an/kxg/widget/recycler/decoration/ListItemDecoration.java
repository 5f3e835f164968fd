package com.belmenex.an.kxg.widget.recycler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 10 dp gap below every row of a list.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts 10 dp to px, rounded to nearest: density 2.625 gives 26.25 + 0.5, truncated to
        // 26.
        outRect.set(0, 0, 0, (int) (10 * view.getResources().getDisplayMetrics().density + 0.5f));
    }
}
