/*
 * Binds UpdateAppActivity's four text views and sends clicks on three of them to onViewClicked
 * through debouncing listeners; the version label is bound without a listener. unbind clears all
 * four fields, detaches the three listeners and can succeed only once.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
    private UpdateAppActivity target;

    /**
     * References are kept only for the three clickable views, so unbind can still remove their
     * listeners after the activity fields are nulled.
     */
    private View updateAppView;
    private View termsView;
    private View feedbackView;

    public UpdateAppActivity_ViewBinding(UpdateAppActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.update_app, "field 'updateApp' and method 'onViewClicked'");
        target.updateApp = Utils.castView(view, R.id.update_app, "field 'updateApp'", TextView.class);
        updateAppView = view;
        // Each listener calls the same onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_about_terms, "field 'mTerms' and method 'onViewClicked'");
        target.mTerms = Utils.castView(view, R.id.update_about_terms, "field 'mTerms'", TextView.class);
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_about_feedback, "field 'mFeedback' and method 'onViewClicked'");
        target.mFeedback = Utils.castView(view, R.id.update_about_feedback, "field 'mFeedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step; it is used here because no listener
        // needs the untyped view.
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.update_app_version, "field 'mAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateAppActivity target = this.target;
        // Stops a second unbind, since target is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateApp = null;
        target.mTerms = null;
        target.mFeedback = null;
        target.mAppVersion = null;

        // Detaching the listeners means these views no longer hold a path back to the activity.
        updateAppView.setOnClickListener(null);
        updateAppView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
