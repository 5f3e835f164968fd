/*
 * Attaches and detaches the five view fields of a ContactsAdapter. The constructor finds each view
 * by id under source and assigns it to the adapter, and unbind sets those fields and the stored
 * target back to null.
 */
package com.belmenex.recreat.ui.contacts.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belmenex.an.kxg.R;

public class ContactsAdapter_ViewBinding implements Unbinder {
  private ContactsAdapter target;

  public ContactsAdapter_ViewBinding(ContactsAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_contacts_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_contacts_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_contacts_content, "field 'mContent'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mContent = null;
    target.btnDelete = null;
    target.swipeLayout = null;
  }
}
