/*
 * Connects GiftSelectedActivity's four @BindView fields to views in the source layout and forwards
 * clicks on the close image and the send button to onViewClicked. unbind reverses this: it nulls
 * the fields, detaches both click listeners, and can run only once.
 */
package com.belmenex.recreat.ui.converse.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.belmenex.an.kxg.R;

public class GiftSelectedActivity_ViewBinding implements Unbinder {
  private GiftSelectedActivity target;

  /**
   * Kept so unbind can detach the listener set in the constructor; sendView does the same for the
   * send button.
   */
  private View imageCloseView;

  private View sendView;

  public GiftSelectedActivity_ViewBinding(final GiftSelectedActivity target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = b_2.b(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        // Both listeners call the same onViewClicked, which tells the two views apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.mRecy = b_2.a(source, R.id.gift_selected_recy, "field 'mRecy'", RecyclerView.class);
    target.giftSelectedPrice = b_2.a(source, R.id.gift_selected_price, "field 'giftSelectedPrice'", TextView.class);
    view = b_2.a(source, R.id.gift_selected_send, "field 'giftSelectedSend' and method 'onViewClicked'");
    target.giftSelectedSend = b_2.b(view, R.id.gift_selected_send, "field 'giftSelectedSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GiftSelectedActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind once, as
    // GiftSelectedActivity does from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.mRecy = null;
    target.giftSelectedPrice = null;
    target.giftSelectedSend = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
