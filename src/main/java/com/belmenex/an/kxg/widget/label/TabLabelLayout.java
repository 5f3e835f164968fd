/*
 * Lays out an adapter's views in wrapped rows. setAdapter registers a data observer, and any
 * change or invalidation reruns rebuild. rebuild discards every child and inflates a fresh view
 * per position, adding a click listener that reports the position. onMeasure and onLayout share
 * one wrapping rule based on each child's width plus margins, so each row placed in onLayout
 * matches the height measured. Children must carry MarginLayoutParams, which the generate and
 * check overrides ensure.
 */
package com.belmenex.an.kxg.widget.label;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Flow layout of labels: the adapter's views are laid out left to right and wrap onto a new row
 * when a row is full. The labels are rebuilt whenever the adapter reports a data change.
 */
public class TabLabelLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Adapter adapter;
    private OnItemClickListener listener;

    /**
     * One observer is reused across adapters so it can be unregistered from the old one.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TabLabelLayout(Context context) {
        super(context);
    }

    public TabLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilt at once, so a null adapter leaves the layout empty.
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * No view is reused: every change removes all labels and asks the adapter for new ones with a
     * null convertView.
     */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View label = adapter.getView(i, null, this);
            // Copied into a final local so each anonymous listener keeps its own position.
            final int position = i;
            // This replaces any click listener the adapter put on the view.
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for labels inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width the spec size means nothing, so every label goes on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width, with nothing counted as used, so a
            // row's earlier labels do not shrink later ones.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = childWidth(child);
            // Wraps only if the row already has a label, so one label wider than maxWidth still
            // gets a row of its own. Example: maxWidth 300, widths 120, 120, 100: x becomes 120,
            // then 240, then 340 > 300 wraps, so the third label starts a new row at x 100.
            if (!unbounded && x > 0 && x + childWidth > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += childWidth;
            // Width is the widest row seen; in the example it is 240.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
        // The last row is never closed inside the loop, so its height is added here.
        height += rowHeight;
        // resolveSize caps the wanted size at the parent's AT_MOST limit and uses an EXACTLY size
        // as given.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, less the right padding.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = childWidth(child);
            // Same rule as onMeasure, with x offset by the left padding, so labels wrap where
            // their rows were measured.
            if (x > getPaddingLeft() && x + childWidth > maxX) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child is placed inside its left and top margins; childWidth steps past both
            // horizontal margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
    }

    /**
     * Width including horizontal margins; the cast relies on the layout-param overrides below.
     */
    private static int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /**
     * Params read from XML keep their margin attributes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content margin params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * When this returns false, ViewGroup converts the params through
     * generateLayoutParams(LayoutParams), so the casts above always hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
