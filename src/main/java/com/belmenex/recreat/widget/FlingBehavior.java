/*
 * AppBarLayout behavior that corrects the sign of nested fling velocities from the direction of
 * the last pre-scroll, and for RecyclerViews decides whether a downward fling may move the app
 * bar. onNestedPreScroll stores the direction, which onNestedFling reads afterwards.
 */
package com.belmenex.recreat.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    private boolean scrollingUp;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                 float velocityX, float velocityY, boolean consumed) {
        // A fling whose sign disagrees with the last pre-scroll is flipped: after dy +12 a fling
        // of -3000 becomes 3000 and skips the RecyclerView check.
        if ((velocityY > 0 && !scrollingUp)
                || (velocityY < 0 && scrollingUp)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Only the first four adapter positions (0 to 3) let a downward fling reach the app
            // bar. This value is passed to super as the consumed flag.
            consumed = childAdapterPosition > 3;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Positive dy sets the flag; zero or negative dy clears it.
        scrollingUp = dy > 0;
    }
}
