/*
 * Binds the album grid from the layout into AlbumActivity.mRecView and clears it again on unbind;
 * unbind may run only once, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;

    public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
        this.target = target;

        target.mRecView = Utils.a(source, R.id.album_rec_view, "field 'mRecView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecView = null;
    }
}
