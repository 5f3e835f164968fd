package com.belmenex.an.kxg.widget.recycler.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's list divider (android:listDivider) between the rows of a list; orientation is
 * LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        // Any orientation other than 0 or 1 makes DividerItemDecoration throw
        // IllegalArgumentException.
        super(context, orientation);
    }
}
