/*
 * Fills SDVideoAdapter's thumbnail and check-icon fields with views found by id under a source
 * view, and clears them on unbind. Either lookup throws if the view is absent or has the wrong
 * type. unbind nulls target, so a second call throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SDVideoAdapter_ViewBinding<T extends SDVideoAdapter> implements Unbinder {
  protected T target;

  public SDVideoAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the message of the error thrown on a failed lookup.
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.item_select_video_image, "field 'mVideoImage'", ImageView.class);
    target.mVideoChecked = Utils.findRequiredViewAsType(source, R.id.item_select_video_checked, "field 'mVideoChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoImage = null;
    target.mVideoChecked = null;

    this.target = null;
  }
}
