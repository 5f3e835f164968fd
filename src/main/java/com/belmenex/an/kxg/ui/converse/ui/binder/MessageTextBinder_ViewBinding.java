/*
 * Attaches the text view of a bound message row to the ItemTextBody field of a MessageTextBinder
 * and clears it again in unbind. Unbind works only once per binding: a second call finds the
 * target already cleared and throws.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MessageTextBinder_ViewBinding implements Unbinder {
  private MessageTextBinder target;

  public MessageTextBinder_ViewBinding(MessageTextBinder target, View source) {
    this.target = target;

    target.ItemTextBody = Utils.findRequiredViewAsType(source, R.id.chat_holder_item_text_body, "field 'ItemTextBody'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageTextBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ItemTextBody = null;
  }
}
