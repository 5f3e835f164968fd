/*
 * Wires OrderDetailsActivity's twelve view fields to its layout and sends clicks on the comment
 * entry and the header row to onViewClicked. Each lookup throws if the id is missing or the view
 * has another type. The two clickable views are kept in private fields so that unbind can remove
 * their listeners before dropping every reference. unbind may run only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener set on this view. The activity's mWriteCom field
     * is nulled separately.
     */
    private View writeCommentView;
    private View headerView;

    public OrderDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.balance_details_header, "field 'mHeader'", ImageView.class);
        target.mNick = Utils.findRequiredViewAsType(source, R.id.balance_details_nick, "field 'mNick'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.balance_details_price, "field 'mPrice'", TextView.class);
        target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.balance_details_order_num, "field 'mOrderNum'", TextView.class);
        target.mOrderType = Utils.findRequiredViewAsType(source, R.id.balance_details_order_type, "field 'mOrderType'", TextView.class);
        target.mOrderState = Utils.findRequiredViewAsType(source, R.id.balance_details_order_state, "field 'mOrderState'", TextView.class);
        target.mOrderNewTime = Utils.findRequiredViewAsType(source, R.id.balance_details_order_new_time, "field 'mOrderNewTime'", TextView.class);
        target.mOrderPayTime = Utils.findRequiredViewAsType(source, R.id.balance_details_order_pay_time, "field 'mOrderPayTime'", TextView.class);
        // Looked up as a plain View first so the same object can receive a click listener and also
        // be cast for the field. The message names both the field and the method for the failure
        // exception.
        View writeCommentBtn = Utils.findRequiredView(source, R.id.balance_details_write_comment, "field 'mWriteCom' and method 'onViewClicked'");
        target.mWriteCom = Utils.castView(writeCommentBtn, R.id.balance_details_write_comment, "field 'mWriteCom'", TextView.class);
        writeCommentView =
                writeCommentBtn;
        // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap
        // normally leads to one onViewClicked call.
        writeCommentBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through unchanged; onViewClicked picks its branch by the
                // view's id.
                target.onViewClicked(p0);
            }
        });
        target.writeLayout = Utils.findRequiredViewAsType(source, R.id.write_layout, "field 'writeLayout'", RelativeLayout.class);
        View headerLayoutBtn =
                Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onViewClicked'");
        target.headerLayout = Utils.castView(headerLayoutBtn, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
        headerView =
                headerLayoutBtn;
        // Uses the same routing as the comment entry, so both views share the single onViewClicked
        // switch.
        headerLayoutBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.balanceDetailsPriceLayout = Utils.findRequiredViewAsType(source, R.id.balance_details_price_layout, "field 'balanceDetailsPriceLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mNick = null;
        target.mPrice = null;
        target.mOrderNum = null;
        target.mOrderType = null;
        target.mOrderState = null;
        target.mOrderNewTime = null;
        target.mOrderPayTime = null;
        target.mWriteCom = null;
        target.writeLayout = null;
        target.headerLayout = null;
        target.balanceDetailsPriceLayout = null;

        // The listeners are removed before the references are dropped, so these views stop calling
        // into the activity after unbind.
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
        headerView.setOnClickListener(null);
        headerView = null;

        this.target = null;
    }
}
