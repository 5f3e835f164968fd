/*
 * Connects the activity's two bound fields to views found by id in the given source view. Lookup
 * fails if either id is absent or of the wrong type. unbind clears both fields and its own target,
 * and a second call throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class HostSubActivity_ViewBinding<T extends HostSubActivity> implements Unbinder {
    protected T target;

    public HostSubActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRec = Utils.findRequiredViewAsType(source, R.id.host_subject_rec, "field 'mRec'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRec = null;
        target.tvEmpty = null;

        this.target = null;
    }
}
