package com.belmenex.an.kxg.ui.converse.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

/**
 * Binds mRec and tvEmpty for ConverseFragment. Unbind nulls them, and a second unbind throws
 * IllegalStateException.
 */
public class ConverseFragment_ViewBinding implements Unbinder {
  private ConverseFragment target;

  public ConverseFragment_ViewBinding(ConverseFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.converse_rec, "field 'mRec'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ConverseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.tvEmpty = null;
  }
}
