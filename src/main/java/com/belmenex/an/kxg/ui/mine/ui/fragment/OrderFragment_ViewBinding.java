/*
 * Binds OrderFragment's recycler view and empty-text view from the inflated layout and attaches no
 * listeners. A missing id or wrong type throws during binding. unbind nulls both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
    protected T target;

    public OrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecy = Utils.findRequiredViewAsType(source, R.id.order_recy, "field 'mRecy'", XRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecy = null;
        target.tvEmpty = null;

        this.target = null;
    }
}
