/*
 * ButterKnife binder that looks up the three row views of ChatServiceAdapter in a source view and
 * assigns them to the adapter's package-private fields; unbind clears them again.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class ChatServiceAdapter_ViewBinding<T extends ChatServiceAdapter> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing or holds another view type, and it names
     * the field in its message.
     */
    public ChatServiceAdapter_ViewBinding(T target, View source) {
        this.target = target;

        target.itemChatType = Utils.findRequiredViewAsType(source, R.id.item_order_chat_type, "field 'itemChatType'", TextView.class);
        target.itemPleaseOrder = Utils.findRequiredViewAsType(source, R.id.item_order_chat_please_order, "field 'itemPleaseOrder'", TextView.class);
        target.itemChatPrice = Utils.findRequiredViewAsType(source, R.id.item_order_chat_price, "field 'itemChatPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemChatType = null;
        target.itemPleaseOrder = null;
        target.itemChatPrice = null;

        this.target = null;
    }
}
