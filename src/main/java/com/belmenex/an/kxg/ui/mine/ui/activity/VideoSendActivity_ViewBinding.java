/*
 * Butter Knife binding for VideoSendActivity. The constructor finds the cancel, send and
 * screenshot views in source and assigns them to the activity's fields. It then gives each view a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class VideoSendActivity_ViewBinding<T extends VideoSendActivity> implements Unbinder {
    protected T target;

    /**
     * The raw views are kept so unbind can remove their listeners after the activity's fields are
     * nulled.
     */
    private View cancelView;
    private View screenshotView;
    private View sendView;

    public VideoSendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        View cancelTextView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(cancelTextView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = cancelTextView;
        // Butter Knife's DebouncingOnClickListener drops a second click that arrives before the
        // first has been handled, so a double tap on send starts one upload.
        cancelTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View sendTextView = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(sendTextView, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = sendTextView;
        sendTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View imageView = Utils.findRequiredView(source, R.id.iv_video_screenshot, "field 'ivVideoScreenshot' and method 'onViewClicked'");
        target.ivVideoScreenshot = Utils.castView(imageView, R.id.iv_video_screenshot, "field 'ivVideoScreenshot'", ImageView.class);
        screenshotView = imageView;
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCancel = null;
        target.tvSend = null;
        target.ivVideoScreenshot = null;

        // Detaching each listener removes the views' references back to the activity through the
        // forwarding callbacks.
        cancelView.setOnClickListener(null);
        cancelView = null;

        sendView.setOnClickListener(null);
        sendView = null;

        screenshotView.setOnClickListener(null);
        screenshotView = null;

        this.target = null;
    }
}
