/*
 * Sets the RecyclerView field of a RechargeActivity from the layout root, and on unbind clears
 * that field and drops the activity.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    public RechargeActivity_ViewBinding(RechargeActivity target, View view) {
        this.target = target;

        target.mRecView = Utils.a(view, R.id.album_rec_view, "field 'mRecView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecView = null;
    }
}
