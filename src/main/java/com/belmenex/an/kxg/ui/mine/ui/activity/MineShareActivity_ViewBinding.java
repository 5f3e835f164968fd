/*
 * Connects the activity's two bound fields to views found by id in the given source view: the
 * paging list and the empty-text view. unbind clears both fields and the target, and calling it a
 * second time throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

/**
 * 我的邀请
 */
public class MineShareActivity_ViewBinding<T extends MineShareActivity> implements Unbinder {
    protected T target;

    public MineShareActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mine_share_recycler, "field 'mRecycler'", XRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycler = null;
        target.tvEmpty = null;

        this.target = null;
    }
}
