/*
 * Finds the image view of a bound image row and assigns it to ItemImgBody of a MessageImageBinder.
 * unbind sets it back to null and throws IllegalStateException if the binding was already cleared.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageImageBinder_ViewBinding implements Unbinder {
  private MessageImageBinder target;

  public MessageImageBinder_ViewBinding(MessageImageBinder target, View source) {
    this.target = target;

    target.ItemImgBody = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_img_body, "field 'ItemImgBody'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageImageBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ItemImgBody = null;
  }
}
