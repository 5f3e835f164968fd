/*
 * Assigns CommentFragment's mRecView and tvEmpty from a source view by id, failing if either is
 * missing or of the wrong class. Unbind nulls both fields and detaches the fragment.
 */
package com.belmenex.recreat.ui.subject.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment fragment;

  public CommentFragment_ViewBinding(CommentFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecView = Utils.findRequiredViewAsType(source, R.id.comment_fragment_rec_view, "field 'mRecView'", RecyclerView.class);
    fragment.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentFragment fragment = this.fragment;
    // Calling unbind twice throws, because the fragment reference is cleared on the first call.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecView = null;
    fragment.tvEmpty = null;
  }
}
