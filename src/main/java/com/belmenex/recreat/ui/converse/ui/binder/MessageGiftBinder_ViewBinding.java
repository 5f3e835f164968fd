/*
 * Connects the gift icon and name views of a bound row to the Image and Label fields of a
 * MessageGiftBinder, and clears both in unbind, which throws if called twice. A missing or wrongly
 * typed view makes the constructor throw.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageGiftBinder_ViewBinding implements Unbinder {
  private MessageGiftBinder target;

  public MessageGiftBinder_ViewBinding(MessageGiftBinder target, View source) {
    this.target = target;

    target.Image = Utils.findRequiredViewAsType(source, R.id.message_item_gift_icon_image, "field 'Image'", ImageView.class);
    target.Label = Utils.findRequiredViewAsType(source, R.id.message_item_gift_name_label, "field 'Label'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageGiftBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Image = null;
    target.Label = null;
  }
}
