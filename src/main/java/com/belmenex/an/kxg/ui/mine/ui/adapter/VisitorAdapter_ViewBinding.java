/*
 * Assigns VisitorAdapter's five views by id from a source view, checking each one's type. The
 * message view must be a RoundMessageView, and the others an ImageView or a TextView. unbind nulls
 * every field and the target, and a second call fails.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

public class VisitorAdapter_ViewBinding<T extends VisitorAdapter> implements Unbinder {
  protected T target;

  public VisitorAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.itemVisitorAvatar = Utils.findRequiredViewAsType(source, R.id.item_visitor_avatar, "field 'itemVisitorAvatar'", ImageView.class);
    target.itemVisitorName = Utils.findRequiredViewAsType(source, R.id.item_visitor_name, "field 'itemVisitorName'", TextView.class);
    target.itemVisitorRecom = Utils.findRequiredViewAsType(source, R.id.item_visitor_recom, "field 'itemVisitorRecom'", TextView.class);
    target.itemVisitorTime = Utils.findRequiredViewAsType(source, R.id.item_visitor_time, "field 'itemVisitorTime'", TextView.class);
    // The type check here requires the layout's item_visitor_message to be a RoundMessageView, or
    // binding fails.
    target.itemVisitorMessage = Utils.findRequiredViewAsType(source, R.id.item_visitor_message, "field 'itemVisitorMessage'", RoundMessageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws once the bindings have been cleared, so unbind runs only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemVisitorAvatar = null;
    target.itemVisitorName = null;
    target.itemVisitorRecom = null;
    target.itemVisitorTime = null;
    target.itemVisitorMessage = null;

    this.target = null;
  }
}
