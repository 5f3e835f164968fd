/*
 * Binds and releases MessageVideoBinder's itemVideoImage. The constructor looks up the required
 * ImageView by id in the source view and fails if it is missing or of another type; unbind clears
 * both references.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageVideoBinder_ViewBinding implements Unbinder {
  private MessageVideoBinder target;

  public MessageVideoBinder_ViewBinding(MessageVideoBinder target, View source) {
    this.target = target;

    target.itemVideoImage = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_video_image, "field 'itemVideoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageVideoBinder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVideoImage = null;
  }
}
