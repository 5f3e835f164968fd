/*
 * Binds MessageGiftBinder's icon and name views from a row and releases them on unbind.
 * findRequiredViewAsType throws with the quoted field name if an id is missing or the view has the
 * wrong type, and a second unbind throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageGiftBinder_ViewBinding<T extends MessageGiftBinder> implements Unbinder {
  protected T target;

  public MessageGiftBinder_ViewBinding(T target, View source) {
    this.target = target;

    target.Image = Utils.findRequiredViewAsType(source, R.id.message_item_gift_icon_image, "field 'Image'", ImageView.class);
    target.Label = Utils.findRequiredViewAsType(source, R.id.message_item_gift_name_label, "field 'Label'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.Image = null;
    target.Label = null;

    this.target = null;
  }
}
