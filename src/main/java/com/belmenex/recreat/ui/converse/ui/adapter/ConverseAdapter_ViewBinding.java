/*
 * Connects ConverseAdapter's seven view fields to views found under a source view, and later
 * clears them. The constructor keeps the target and stores the typed view for each id on it.
 * unbind nulls the same seven fields so the adapter stops holding those views.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.drop.DropFake;

public class ConverseAdapter_ViewBinding implements Unbinder {
  private ConverseAdapter target;

  public ConverseAdapter_ViewBinding(ConverseAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent under
    // source or the view has another type, so a layout that drops or retypes one of these ids
    // breaks construction.
    target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_converse_head, "field 'itemHead'", ImageView.class);
    target.itemNickname = Utils.findRequiredViewAsType(source, R.id.item_converse_nickname, "field 'itemNickname'", TextView.class);
    target.itemOnlineState = Utils.findRequiredViewAsType(source, R.id.item_converse_online_state, "field 'itemOnlineState'", TextView.class);
    target.itemMsgStatus = Utils.findRequiredViewAsType(source, R.id.item_converse_msg_status, "field 'itemMsgStatus'", ImageView.class);
    target.itemMessage = Utils.findRequiredViewAsType(source, R.id.item_converse_message, "field 'itemMessage'", TextView.class);
    target.itemDateTime = Utils.findRequiredViewAsType(source, R.id.item_converse_date_time, "field 'itemDateTime'", TextView.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_converse_number_tip, "field 'itemNumber'", DropFake.class);
  }

  @Override
  public void unbind() {
    ConverseAdapter target = this.target;
    // unbind can succeed once; the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHead = null;
    target.itemNickname = null;
    target.itemOnlineState = null;
    target.itemMsgStatus = null;
    target.itemMessage = null;
    target.itemDateTime = null;
    target.itemNumber = null;
  }
}
