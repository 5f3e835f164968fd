/*
 * Looks up the gift RecyclerView by id in the given source view and stores it in mRecView. unbind
 * clears that field and the target, and a second call throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

/**
 * 我的礼物
 */
public class MineGiftActivity_ViewBinding<T extends MineGiftActivity> implements Unbinder {
    protected T target;

    public MineGiftActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecView = Utils.findRequiredViewAsType(source, R.id.gift_rec_view, "field 'mRecView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecView = null;

        this.target = null;
    }
}
