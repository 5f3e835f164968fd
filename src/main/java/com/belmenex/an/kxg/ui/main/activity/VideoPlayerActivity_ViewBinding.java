/*
 * Fills VideoPlayerActivity's surface and progress bar fields with the views found by id under a
 * source view, and clears them again on unbind. The constructor throws if either view is missing
 * or has the wrong type. unbind can succeed only once, because it nulls target and a second call
 * throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> implements Unbinder {
  protected T target;

  public VideoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.mSurfaceVideo = Utils.findRequiredViewAsType(source, R.id.video_surface, "field 'mSurfaceVideo'", SurfaceView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.video_progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceVideo = null;
    target.mProgressbar = null;

    this.target = null;
  }
}
