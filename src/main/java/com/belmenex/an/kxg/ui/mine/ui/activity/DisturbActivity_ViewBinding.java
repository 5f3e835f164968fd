/*
 * Looks up the two switches by id and stores them in the activity's fields. unbind clears both
 * fields and the target, and a second call throws IllegalStateException instead of clearing again.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class DisturbActivity_ViewBinding<T extends DisturbActivity> implements Unbinder {
  protected T target;

  public DisturbActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.disturbAudio = Utils.findRequiredViewAsType(source, R.id.disturb_audio, "field 'disturbAudio'", SwitchCompat.class);
    target.disturbVideo = Utils.findRequiredViewAsType(source, R.id.disturb_video, "field 'disturbVideo'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.disturbAudio = null;
    target.disturbVideo = null;

    this.target = null;
  }
}
