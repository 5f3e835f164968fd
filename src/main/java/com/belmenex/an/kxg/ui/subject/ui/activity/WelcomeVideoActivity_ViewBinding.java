/*
 * Butter Knife view binding for WelcomeVideoActivity. The constructor finds the tip text, both
 * surfaces and both buttons by id in the source view, and stores them in the activity's fields.
 * The hang-up and answer buttons each get a debouncing listener that calls onViewClicked with the
 * clicked view, so the activity tells them apart by id. unbind clears the fields, detaches both
 * listeners and drops the target, so binding can be undone only once. A second call throws
 * IllegalStateException.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class WelcomeVideoActivity_ViewBinding<T extends WelcomeVideoActivity> implements Unbinder {
    protected T target;

    /**
     * Both buttons are kept here so unbind can remove their listeners.
     */
    private View hangView;
    private View answerView;

    public WelcomeVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.welcome_tip, "field 'mTvTip'", TextView.class);
        target.mSurfaceVideo = Utils.findRequiredViewAsType(source, R.id.welcome_surface_video, "field 'mSurfaceVideo'", SurfaceView.class);
        target.mSurfaceCamera = Utils.findRequiredViewAsType(source, R.id.welcome_surface_camera, "field 'mSurfaceCamera'", SurfaceView.class);
        View view = Utils.findRequiredView(source, R.id.welcome_hang, "field 'mHang' and method 'onViewClicked'");
        target.mHang = Utils.castView(view, R.id.welcome_hang, "field 'mHang'", Button.class);
        hangView = view;
        // A repeat click that arrives before the previous one has been handled is dropped by the
        // debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.welcome_answer, "field 'mAnswer' and method 'onViewClicked'");
        target.mAnswer = Utils.castView(view1, R.id.welcome_answer, "field 'mAnswer'", Button.class);
        answerView = view1;
        // The answer button goes to the same method as hang-up; the clicked view is passed so its
        // id can be checked there.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTip = null;
        target.mSurfaceVideo = null;
        target.mSurfaceCamera = null;
        target.mHang = null;
        target.mAnswer = null;

        hangView.setOnClickListener(null);
        hangView = null;
        answerView.setOnClickListener(null);
        answerView = null;

        this.target = null;
    }
}
