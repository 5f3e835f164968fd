/*
 * Connects GameActivity's annotated fields to views in the layout and sends clicks on five views
 * to its onViewClicked. The constructor looks up each id under source, casts it to the declared
 * type and stores it in the target's field. It keeps the five clickable views so unbind can later
 * detach their listeners and clear every field. unbind can run only once per instance.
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
import com.belmenex.an.kxg.widget.VerticalButton;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
    /**
     * Holds the activity until unbind clears it; a null value marks bindings that are already
     * cleared.
     */
    protected T target;

    /**
     * These five clickable views are kept only so unbind can remove the listeners set on them.
     */
    private View viewSettingBet;
    private View viewGameFinish;
    private View viewSettingRule;
    private View viewVerticalRival;
    private View viewVerticalSelf;

    public GameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or has the wrong type;
        // the quoted text names the field in that error.
        target.mCountdown = Utils.findRequiredViewAsType(source, R.id.game_countdown, "field 'mCountdown'", TextView.class);
        target.mSelfSiphon = Utils.findRequiredViewAsType(source, R.id.game_self_siphon, "field 'mSelfSiphon'", Button.class);
        target.mRivalRecy = Utils.findRequiredViewAsType(source, R.id.rival_recycler, "field 'mRivalRecy'", RecyclerView.class);
        target.mSelfRecy = Utils.findRequiredViewAsType(source, R.id.self_recycler, "field 'mSelfRecy'", RecyclerView.class);
        // Clickable views are found first and then cast separately, so the untyped reference can
        // be stored for unbind and given its listener.
        View view = Utils.findRequiredView(source, R.id.game_setting_bet, "field 'mSettingBet' and method 'onViewClicked'");
        target.mSettingBet = Utils.castView(view, R.id.game_setting_bet, "field 'mSettingBet'", Button.class);
        viewSettingBet = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
        // itself, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRivalResult = Utils.findRequiredViewAsType(source, R.id.game_rival_result, "field 'mTvRivalResult'", TextView.class);
        target.mTvSelfResult = Utils.findRequiredViewAsType(source, R.id.game_self_result, "field 'mTvSelfResult'", TextView.class);
        target.mRivalAvatar = Utils.findRequiredViewAsType(source, R.id.game_rival_avatar, "field 'mRivalAvatar'", ImageView.class);
        target.mTvRivalNickname = Utils.findRequiredViewAsType(source, R.id.game_rival_nickname, "field 'mTvRivalNickname'", TextView.class);
        target.mSelfAvatar = Utils.findRequiredViewAsType(source, R.id.game_self_avatar, "field 'mSelfAvatar'", ImageView.class);
        target.mSelfDiamond = Utils.findRequiredViewAsType(source, R.id.game_self_diamond, "field 'mSelfDiamond'", TextView.class);
        // The local view variable is reused for each clickable id; the saved field keeps each
        // reference before the variable is overwritten.
        view = Utils.findRequiredView(source, R.id.game_finish, "field 'mGameFinish' and method 'onViewClicked'");
        target.mGameFinish = Utils.castView(view, R.id.game_finish, "field 'mGameFinish'", Button.class);
        viewGameFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_setting_rule, "field 'mSettingRule' and method 'onViewClicked'");
        target.mSettingRule = Utils.castView(view, R.id.game_setting_rule, "field 'mSettingRule'", Button.class);
        viewSettingRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCurrentBet = Utils.findRequiredViewAsType(source, R.id.game_current_bet, "field 'mTvCurrentBet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.game_vertical_self, "field 'mVerticalSelf' and method 'onViewClicked'");
        target.mVerticalSelf = Utils.castView(view, R.id.game_vertical_self, "field 'mVerticalSelf'", VerticalButton.class);
        viewVerticalSelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_vertical_rival, "field 'mVerticalRival' and method 'onViewClicked'");
        target.mVerticalRival = Utils.castView(view, R.id.game_vertical_rival, "field 'mVerticalRival'", VerticalButton.class);
        viewVerticalRival = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameActivity target = this.target;
        // A second unbind call finds target null and throws instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to its views.
        target.mCountdown = null;
        target.mSelfSiphon = null;
        target.mRivalRecy = null;
        target.mSelfRecy = null;
        target.mSettingBet = null;
        target.mTvRivalResult = null;
        target.mTvSelfResult = null;
        target.mRivalAvatar = null;
        target.mTvRivalNickname = null;
        target.mSelfAvatar = null;
        target.mSelfDiamond = null;
        target.mGameFinish = null;
        target.mSettingRule = null;
        target.mTvCurrentBet = null;
        target.mVerticalSelf = null;
        target.mVerticalRival = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        viewSettingBet.setOnClickListener(null);
        viewSettingBet = null;
        viewGameFinish.setOnClickListener(null);
        viewGameFinish = null;
        viewSettingRule.setOnClickListener(null);
        viewSettingRule = null;
        viewVerticalSelf.setOnClickListener(null);
        viewVerticalSelf = null;
        viewVerticalRival.setOnClickListener(null);
        viewVerticalRival = null;

        this.target = null;
    }
}
