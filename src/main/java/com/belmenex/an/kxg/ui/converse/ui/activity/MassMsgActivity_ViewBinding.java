/*
 * Binds MassMsgActivity's five annotated fields to views in the given layout, each looked up as a
 * required view of the field's type. Only the send button gets a listener, which calls the
 * no-argument onViewClicked. unbind nulls every field, detaches that listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MassMsgActivity_ViewBinding<T extends MassMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Only the send button is kept because it is the one view whose listener unbind has to remove.
   */
  private View massMsgSendView;

  public MassMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mass_msg_recycler, "field 'mRecycler'", RecyclerView.class);
    target.massMsgInput = Utils.findRequiredViewAsType(source, R.id.mass_msg_input, "field 'massMsgInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mass_msg_send, "field 'massMsgSend' and method 'onViewClicked'");
    target.massMsgSend = Utils.castView(view, R.id.mass_msg_send, "field 'massMsgSend'", Button.class);
    massMsgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.massMsgInputLayout = Utils.findRequiredViewAsType(source, R.id.mass_msg_input_layout, "field 'massMsgInputLayout'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.massMsgInput = null;
    target.massMsgSend = null;
    target.massMsgInputLayout = null;
    target.tvEmpty = null;

    massMsgSendView.setOnClickListener(null);
    massMsgSendView = null;

    this.target = null;
  }
}
