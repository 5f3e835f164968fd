/*
 * ButterKnife binder for ConverseAdapter. The constructor resolves the ten row views from the
 * source view by id and writes them into the adapter's package-private fields. unbind sets all ten
 * back to null and drops the target. Each lookup is required, so a layout that lacks any of these
 * ids, or uses a different view class for one, fails at binding time rather than later in covert.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.drop.DropFake;

public class ConverseAdapter_ViewBinding<T extends ConverseAdapter> implements Unbinder {
    /**
     * Held only between construction and unbind; null marks a binder that was already cleared.
     */
    protected T target;

    public ConverseAdapter_ViewBinding(T target, View source) {
        this.target = target;

        target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_converse_head, "field 'itemHead'", ImageView.class);
        target.itemNickname = Utils.findRequiredViewAsType(source, R.id.item_converse_nickname, "field 'itemNickname'", TextView.class);
        target.itemOnlineState = Utils.findRequiredViewAsType(source, R.id.item_converse_online_state, "field 'itemOnlineState'", TextView.class);
        target.itemMsgStatus = Utils.findRequiredViewAsType(source, R.id.item_converse_msg_status, "field 'itemMsgStatus'", ImageView.class);
        target.itemMessage = Utils.findRequiredViewAsType(source, R.id.item_converse_message, "field 'itemMessage'", TextView.class);
        target.itemDateTime = Utils.findRequiredViewAsType(source, R.id.item_converse_date_time, "field 'itemDateTime'", TextView.class);
        // The unread badge is resolved as the DropFake view class, so the item layout must use
        // that class for this id.
        target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_converse_number_tip, "field 'itemNumber'", DropFake.class);
        target.itemConverseContent = Utils.findRequiredViewAsType(source, R.id.item_converse_content, "field 'itemConverseContent'", RelativeLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemHead = null;
        target.itemNickname = null;
        target.itemOnlineState = null;
        target.itemMsgStatus = null;
        target.itemMessage = null;
        target.itemDateTime = null;
        target.itemNumber = null;
        target.itemConverseContent = null;
        target.btnDelete = null;
        target.swipeLayout= null;
        this.target = null;
    }
}
