/*
 * Binds AlbumActivity's grid and empty-text fields to views found by id in the source view,
 * failing if either is missing or of the wrong type, and clears both on unbind.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
    protected T target;

    public AlbumActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecView = Utils.findRequiredViewAsType(source, R.id.album_rec_view, "field 'mRecView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecView = null;
        target.tvEmpty = null;

        this.target = null;
    }
}
