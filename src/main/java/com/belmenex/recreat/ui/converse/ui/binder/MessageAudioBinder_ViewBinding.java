/*
 * Fills the four @BindView fields of a MessageAudioBinder from a bound row: the duration text, the
 * left and right labels, and the layout around them. unbind nulls them again. Each lookup throws
 * if its id is missing or its view is not the expected class.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageAudioBinder_ViewBinding implements Unbinder {
  private MessageAudioBinder target;

  public MessageAudioBinder_ViewBinding(MessageAudioBinder target, View source) {
    this.target = target;

    target.itemAudioTime = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_time, "field 'itemAudioTime'", TextView.class);
    target.itemLeftLabel = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_left_label, "field 'itemLeftLabel'", TextView.class);
    target.iItemRightLabel = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_right_label, "field 'iItemRightLabel'", TextView.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_audio_layout, "field 'mAudioLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageAudioBinder target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAudioTime = null;
    target.itemLeftLabel = null;
    target.iItemRightLabel = null;
    target.mAudioLayout = null;
  }
}
