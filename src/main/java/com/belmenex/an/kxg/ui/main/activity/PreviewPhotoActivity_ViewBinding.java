/*
 * Looks up the activity's pager and counter views in a source view by resource id and assigns them
 * to its fields; unbind() later nulls those fields and drops the target, so the constructor must
 * run first.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when a view is missing or has another
    // type.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.preview_photo_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mMoveCount = Utils.findRequiredViewAsType(source, R.id.preview_photo_move_count, "field 'mMoveCount'", TextView.class);
  }

  /**
   * target is cleared first, so a second unbind() throws instead of running twice.
   */
  @Override
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // The activity keeps no view references after unbinding.
    target.mViewpager = null;
    target.mMoveCount = null;
  }
}
