/*
 * Assigns SubjectFragment's mRecy the XRecyclerView with id home_rec from the source view, failing
 * if it is missing or another class. Unbind clears it and detaches the fragment, and a second
 * unbind throws.
 */
package com.belmenex.recreat.ui.subject.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment fragment;

  public SubjectFragment_ViewBinding(SubjectFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecy = Utils.findRequiredViewAsType(source, R.id.home_rec, "field 'mRecy'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecy = null;
  }
}
