/*
 * Assigns BalanceActivity's list field from the view with its id, failing if it is absent or not
 * an XRecyclerView, and nulls it on unbind.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
    protected T target;

    public BalanceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecy = Utils.findRequiredViewAsType(source, R.id.balance_recy, "field 'mRecy'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the target reference is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecy = null;

        this.target = null;
    }
}
