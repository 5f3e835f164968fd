/*
 * Connects GiftSelectedActivity's annotated fields to views in the given layout and sends clicks
 * on the close image and the send button to its onViewClicked, which switches on the view id. The
 * constructor looks up each id as a required view and casts it to the field's type. unbind nulls
 * the fields, detaches both listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class GiftSelectedActivity_ViewBinding<T extends GiftSelectedActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View imageCloseView;

  private View giftSelectedSendView;

  public GiftSelectedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.gift_selected_recy, "field 'mRecy'", RecyclerView.class);
    target.giftSelectedPrice = Utils.findRequiredViewAsType(source, R.id.gift_selected_price, "field 'giftSelectedPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_selected_send, "field 'giftSelectedSend' and method 'onViewClicked'");
    target.giftSelectedSend = Utils.castView(view, R.id.gift_selected_send, "field 'giftSelectedSend'", Button.class);
    giftSelectedSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageClose = null;
    target.mRecy = null;
    target.giftSelectedPrice = null;
    target.giftSelectedSend = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    giftSelectedSendView.setOnClickListener(null);
    giftSelectedSendView = null;

    this.target = null;
  }
}
