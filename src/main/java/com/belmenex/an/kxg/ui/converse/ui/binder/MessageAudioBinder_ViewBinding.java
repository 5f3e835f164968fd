/*
 * Assigns MessageAudioBinder's four annotated views from a row and clears them on unbind. Each
 * lookup uses findRequiredViewAsType, which throws and names the field if the id is absent or the
 * view has another type.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageAudioBinder_ViewBinding<T extends MessageAudioBinder> implements Unbinder {
  protected T target;

  public MessageAudioBinder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemAudioTime = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_time, "field 'itemAudioTime'", TextView.class);
    target.itemLeftLabel = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_left_label, "field 'itemLeftLabel'", TextView.class);
    target.iItemRightLabel = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_right_label, "field 'iItemRightLabel'", TextView.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_layout, "field 'mAudioLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled after the first unbind, a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemAudioTime = null;
    target.itemLeftLabel = null;
    target.iItemRightLabel = null;
    target.mAudioLayout = null;

    this.target = null;
  }
}
