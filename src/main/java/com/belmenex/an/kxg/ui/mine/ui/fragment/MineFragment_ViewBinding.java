/*
 * Connects MineFragment's view fields to the views in the inflated layout and sends taps on eleven
 * of them to the fragment's onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type, stores it in the fragment and also keeps it privately, then attaches a
 * debouncing click listener. mineVisitorCount is bound without a listener. unbind reverses this:
 * it nulls the fragment's fields, removes each listener and drops the private references. A second
 * unbind throws.
 */
package com.belmenex.an.kxg.ui.mine.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The eleven private view fields exist only so unbind can remove the click listeners after the
     * fragment's own fields have been nulled.
     */
    private View anchorView;

    private View moneyView;

    private View giftView;

    private View settingView;

    private View rechargeView;

    private View orderView;

    private View rechargeVipView;

    private View shareView;

    private View followerView;

    private View approveView;

    private View visitorView;

    /**
     * Each lookup in the constructor fails if its id is missing from source or the view has the
     * wrong type. The text in each call names the field and method and is used in that error
     * message.
     */
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when mine_tv_anchor is absent, so a layout without this id fails
        // at bind time rather than at the first tap.
        view = Utils.findRequiredView(source, R.id.mine_tv_anchor, "field 'mTvAnchor' and method 'onViewClicked'");
        // castView checks that the view is a TextView and throws otherwise, with the field name in
        // the message.
        target.mTvAnchor = Utils.castView(view, R.id.mine_tv_anchor, "field 'mTvAnchor'", TextView.class);
        anchorView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
        // been handled. Every listener here forwards to the same onViewClicked, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_money, "field 'mTvMoney' and method 'onViewClicked'");
        target.mTvMoney = Utils.castView(view, R.id.mine_tv_money, "field 'mTvMoney'", TextView.class);
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_gift, "field 'mTvGift' and method 'onViewClicked'");
        target.mTvGift = Utils.castView(view, R.id.mine_tv_gift, "field 'mTvGift'", TextView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
        target.mTvSetting = Utils.castView(view, R.id.mine_tv_setting, "field 'mTvSetting'", TextView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_recharge, "field 'mRecharge' and method 'onViewClicked'");
        target.mRecharge = Utils.castView(view, R.id.mine_tv_recharge, "field 'mRecharge'", TextView.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_order, "field 'mTvOrder' and method 'onViewClicked'");
        target.mTvOrder = Utils.castView(view, R.id.mine_tv_order, "field 'mTvOrder'", TextView.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_recharge_vip, "field 'mineTvRechargeVip' and method 'onViewClicked'");
        target.mineTvRechargeVip = Utils.castView(view, R.id.mine_tv_recharge_vip, "field 'mineTvRechargeVip'", TextView.class);
        rechargeVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_share, "field 'mineTvShare' and method 'onViewClicked'");
        target.mineTvShare = Utils.castView(view, R.id.mine_tv_share, "field 'mineTvShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_follower, "field 'mineTvFollower' and method 'onViewClicked'");
        target.mineTvFollower = Utils.castView(view, R.id.mine_tv_follower, "field 'mineTvFollower'", TextView.class);
        followerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_approve, "field 'mineTvApprove' and method 'onViewClicked'");
        target.mineTvApprove = Utils.castView(view, R.id.mine_tv_approve, "field 'mineTvApprove'", TextView.class);
        approveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv_visitor, "field 'mineTvVisitor' and method 'onViewClicked'");
        // The visitor entry is cast to RelativeLayout, unlike the other ten, which are TextViews;
        // a layout change must keep that type.
        target.mineTvVisitor = Utils.castView(view, R.id.mine_tv_visitor, "field 'mineTvVisitor'", RelativeLayout.class);
        visitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The badge is only located and typed; it has no listener and no private field, so unbind
        // only nulls the fragment's reference to it.
        target.mineVisitorCount = Utils.findRequiredViewAsType(source, R.id.mine_tv_visitor_count, "field 'mineVisitorCount'", RoundMessageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of dereferencing the views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's fields are nulled first, so code in the fragment that runs later must
        // allow these views to be null.
        target.mTvAnchor = null;
        target.mTvMoney = null;
        target.mTvGift = null;
        target.mTvSetting = null;
        target.mRecharge = null;
        target.mTvOrder = null;
        target.mineTvRechargeVip = null;
        target.mineTvShare = null;
        target.mineTvFollower = null;
        target.mineTvApprove = null;
        target.mineTvVisitor = null;
        target.mineVisitorCount = null;

        // Each listener is removed before its reference is dropped, so the detached views no
        // longer point back to the fragment through a listener.
        anchorView.setOnClickListener(null);
        anchorView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        rechargeVipView.setOnClickListener(null);
        rechargeVipView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        followerView.setOnClickListener(null);
        followerView = null;
        approveView.setOnClickListener(null);
        approveView = null;
        visitorView.setOnClickListener(null);
        visitorView = null;

        // Cleared last; this is the value the next unbind checks.
        this.target = null;
    }
}
