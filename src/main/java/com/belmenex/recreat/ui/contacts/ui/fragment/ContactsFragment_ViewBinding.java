/*
 * Butter Knife view binding for ContactsFragment. The constructor finds contacts_rec in the source
 * view and assigns it to mRec, and fails if the view is missing or has the wrong type. unbind
 * clears mRec and may run only once; a second call throws IllegalStateException.
 */
package com.belmenex.recreat.ui.contacts.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.contacts_rec, "field 'mRec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
