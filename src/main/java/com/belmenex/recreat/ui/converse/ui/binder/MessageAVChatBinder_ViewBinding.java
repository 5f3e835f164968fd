/*
 * Finds the two call icons and the status text in a bound row and stores them in the matching
 * fields of a MessageAVChatBinder; unbind sets them back to null. findRequiredViewAsType throws if
 * an id is missing from the row or its view is not the expected class, naming the field in its
 * message.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageAVChatBinder_ViewBinding implements Unbinder {
  private MessageAVChatBinder target;

  public MessageAVChatBinder_ViewBinding(MessageAVChatBinder target, View source) {
    this.target = target;

    target.itemLeftState = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_avchat_left_state, "field 'itemLeftState'", ImageView.class);
    target.itemTextBody = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_avchat_text_body, "field 'itemTextBody'", TextView.class);
    target.itemRightState = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_avchat_right_state, "field 'itemRightState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAVChatBinder target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLeftState = null;
    target.itemTextBody = null;
    target.itemRightState = null;
  }
}
