/*
 * Finds BlackAdapter's five row views by id in a row's root view, including the swipe container
 * and its delete button. It stores them in the adapter, and unbind clears them.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belmenex.an.kxg.R;

public class BlackAdapter_ViewBinding<T extends BlackAdapter> implements Unbinder {
  protected T target;

  public BlackAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // SwipeMenuLayout comes from the swipe menu library. As with every lookup here, a missing id
    // or a different type makes the call throw, with the field name in its message.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.itemBlackAvatar = Utils.findRequiredViewAsType(source, R.id.item_black_avatar, "field 'itemBlackAvatar'", ImageView.class);
    target.itemBlackName = Utils.findRequiredViewAsType(source, R.id.item_black_name, "field 'itemBlackName'", TextView.class);
    target.itemBlackContent =
        Utils.findRequiredViewAsType(source, R.id.item_black_content, "field 'itemBlackContent'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException; afterwards target is null and the adapter no
    // longer references this row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDelete = null;
    target.swipeLayout = null;
    target.itemBlackAvatar = null;
    target.itemBlackName = null;
    target.itemBlackContent = null;

    this.target = null;
  }
}
