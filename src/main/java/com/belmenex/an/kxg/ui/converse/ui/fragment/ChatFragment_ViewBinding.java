package com.belmenex.an.kxg.ui.converse.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

/**
 * Binds ChatFragment's view fields from its layout and nulls them on unbind. Each instance serves
 * one bind/unbind cycle.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the named type. The quoted text
    // names the field in that error.
    target.mRec = Utils.findRequiredViewAsType(source, R.id.fragment_chat_rec, "field 'mRec'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.orderRecy = Utils.findRequiredViewAsType(source, R.id.order_chat_recy, "field 'orderRecy'", RecyclerView.class);
    target.orderChatTop = Utils.findRequiredViewAsType(source, R.id.order_chat_top, "field 'orderChatTop'", LinearLayout.class);
    target.orderChatDirection = Utils.findRequiredViewAsType(source, R.id.order_chat_direction, "field 'orderChatDirection'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.swipeRefresh = null;
    target.orderRecy = null;
    target.orderChatTop = null;
    target.orderChatDirection = null;
  }
}
