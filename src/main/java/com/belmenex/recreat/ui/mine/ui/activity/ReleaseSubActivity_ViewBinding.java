/*
 * Fills the view fields of a ReleaseSubActivity from the layout root and wires the price text, the
 * edit-picture text and the photo to its onViewClicked method. Each of those three views is kept
 * in a field so that unbind can detach its listener. unbind then nulls target and every view
 * reference; a second call throws IllegalStateException.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class ReleaseSubActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private ReleaseSubActivity target;

    /**
     * These three views are kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View priceView;
    private View editPictureView;
    private View photoView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public ReleaseSubActivity_ViewBinding(final ReleaseSubActivity target, View view) {
        this.target = target;

        target.mTypeRec = Utils.a(view, R.id.release_type_rec, "field 'mTypeRec'", RecyclerView.class);
        // The same view is used both for the field assignment and as the click source, as the
        // message text names both.
        View view1 = Utils.a(view, R.id.release_price, "field 'releasePrice' and method 'onViewClicked'");
        target.releasePrice = Utils.b(view1, R.id.release_price, "field 'releasePrice'", TextView.class);
        priceView = view1;
        // Each listener passes the clicked view on; onViewClicked then chooses the action by the
        // view's id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.a(view, R.id.release_edit_picture, "field 'mEditPicture' and method 'onViewClicked'");
        target.mEditPicture = Utils.b(view2, R.id.release_edit_picture, "field 'mEditPicture'", TextView.class);
        editPictureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.a(view, R.id.release_photo, "field 'mPhoto' and method 'onViewClicked'");
        target.mPhoto = Utils.b(view3, R.id.release_photo, "field 'mPhoto'", ImageView.class);
        photoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseSubActivity target = this.target;
        // Nulling target first makes a repeated unbind fail at this check instead of touching the
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeRec = null;
        target.releasePrice = null;
        target.mEditPicture = null;
        target.mPhoto = null;

        // Removing the listeners stops these views from calling into the activity after its fields
        // have been cleared.
        priceView.setOnClickListener(null);
        priceView = null;
        editPictureView.setOnClickListener(null);
        editPictureView = null;
        photoView.setOnClickListener(null);
        photoView = null;
    }
}
