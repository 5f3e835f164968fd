/*
 * Assigns MessageImageBinder's single image view from a row and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a MessageRoundImageView, and a second unbind
 * throws.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.MessageRoundImageView;

public class MessageImageBinder_ViewBinding<T extends MessageImageBinder> implements Unbinder {
  protected T target;

  public MessageImageBinder_ViewBinding(T target, View source) {
    this.target = target;

    target.ItemImgBody = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_img_body, "field 'ItemImgBody'", MessageRoundImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ItemImgBody = null;

    this.target = null;
  }
}
