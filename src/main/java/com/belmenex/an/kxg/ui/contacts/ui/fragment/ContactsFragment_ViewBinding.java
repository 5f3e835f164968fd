/*
 * Butter Knife binding for ContactsFragment: the constructor finds the required RecyclerView
 * contacts_rec in the source view and stores it in mRec, and unbind clears that field and the
 * target reference, throwing if called a second time.
 */
package com.belmenex.an.kxg.ui.contacts.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  protected T target;

  public ContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.contacts_rec, "field 'mRec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRec = null;

    this.target = null;
  }
}
