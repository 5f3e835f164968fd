/*
 * Connects SettingActivity's nine fields to views in its layout and sends clicks on each of them
 * to onViewClicked. Each view is found with findRequiredView, cast to its declared type with
 * castView, stored in the activity field and again in this class, and given a
 * DebouncingOnClickListener. unbind reverses these steps: it clears the activity's fields, then
 * detaches each listener and drops its reference. The constructor must run before unbind, and
 * unbind can succeed only once.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private SettingActivity target;

    /**
     * One reference per clickable view, kept only so unbind can detach its listener after the
     * activity fields have been nulled.
     */
    private View msgSwitchView;
    private View msgRemindView;
    private View videoDisturbView;
    private View videoSwitchView;
    private View accountResetView;
    private View aboutCheckView;
    private View logoutView;
    private View hostAuthView;
    private View hostCardView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so if the layout lacks this id, the
        // failure message points at what needed it.
        view = Utils.findRequiredView(source, R.id.setting_msg_switch, "field 'mMsgSwitch' and method 'onViewClicked'");
        // castView checks that the found view really is a SwitchCompat, so a wrong type in the
        // layout fails here instead of at first use.
        target.mMsgSwitch = Utils.castView(view, R.id.setting_msg_switch, "field 'mMsgSwitch'", SwitchCompat.class);
        msgSwitchView = view;
        // The debouncing listener filters out rapid repeat clicks before calling onViewClicked, so
        // a fast double tap does not toggle a setting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same steps for the message reminder row, which onViewClicked treats like the message
        // switch.
        view = Utils.findRequiredView(source, R.id.setting_msg_remind, "field 'mMsgRemind' and method 'onViewClicked'");
        target.mMsgRemind = Utils.castView(view, R.id.setting_msg_remind, "field 'mMsgRemind'", RelativeLayout.class);
        msgRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The disturb row and the video switch below both lead to the video toggle.
        view = Utils.findRequiredView(source, R.id.setting_msg_disturb, "field 'mVideoDisturb' and method 'onViewClicked'");
        target.mVideoDisturb = Utils.castView(view, R.id.setting_msg_disturb, "field 'mVideoDisturb'", RelativeLayout.class);
        videoDisturbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_msg_video_switch, "field 'mVideoSwitch' and method 'onViewClicked'");
        target.mVideoSwitch = Utils.castView(view, R.id.setting_msg_video_switch, "field 'mVideoSwitch'", SwitchCompat.class);
        videoSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views follow the same steps; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.setting_account_reset, "field 'mAccountReset' and method 'onViewClicked'");
        target.mAccountReset = Utils.castView(view, R.id.setting_account_reset, "field 'mAccountReset'", TextView.class);
        accountResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_about_checkup, "field 'mAboutCheck' and method 'onViewClicked'");
        target.mAboutCheck = Utils.castView(view, R.id.setting_about_checkup, "field 'mAboutCheck'", TextView.class);
        aboutCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout, "field 'mLogout' and method 'onViewClicked'");
        target.mLogout = Utils.castView(view, R.id.setting_logout, "field 'mLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_host_auth, "field 'mHostAuth' and method 'onViewClicked'");
        target.mHostAuth = Utils.castView(view, R.id.setting_host_auth, "field 'mHostAuth'", TextView.class);
        hostAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_host_card, "field 'mHostCard' and method 'onViewClicked'");
        target.mHostCard = Utils.castView(view, R.id.setting_host_card, "field 'mHostCard'", TextView.class);
        hostCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call to unbind ends here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are cleared first; the copies held in this class still point at the
        // views for the listener removal below.
        target.mMsgSwitch = null;
        target.mMsgRemind = null;
        target.mVideoDisturb = null;
        target.mVideoSwitch = null;
        target.mAccountReset = null;
        target.mAboutCheck = null;
        target.mLogout = null;
        target.mHostAuth = null;
        target.mHostCard = null;

        // Detaching each listener drops that anonymous listener's hold on the activity through
        // target.
        msgSwitchView.setOnClickListener(null);
        msgSwitchView = null;
        msgRemindView.setOnClickListener(null);
        msgRemindView = null;
        videoDisturbView.setOnClickListener(null);
        videoDisturbView = null;
        videoSwitchView.setOnClickListener(null);
        videoSwitchView = null;
        accountResetView.setOnClickListener(null);
        accountResetView = null;
        aboutCheckView.setOnClickListener(null);
        aboutCheckView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        hostAuthView.setOnClickListener(null);
        hostAuthView = null;
        hostCardView.setOnClickListener(null);
        hostCardView = null;
    }
}
