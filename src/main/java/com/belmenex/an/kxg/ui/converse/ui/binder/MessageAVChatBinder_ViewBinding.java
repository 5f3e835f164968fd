/*
 * Connects MessageAVChatBinder's three annotated view fields to views in a row and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which throws and names the field if
 * the id is missing or the view has another type.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageAVChatBinder_ViewBinding<T extends MessageAVChatBinder> implements Unbinder {
  protected T target;

  public MessageAVChatBinder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemLeftState = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_avchat_left_state, "field 'itemLeftState'", ImageView.class);
    target.itemTextBody = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_avchat_text_body, "field 'itemTextBody'", TextView.class);
    target.itemRightState = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_avchat_right_state, "field 'itemRightState'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled after the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemLeftState = null;
    target.itemTextBody = null;
    target.itemRightState = null;

    this.target = null;
  }
}
