/*
 * Connects the thirteen annotated fields of SettingActivity to views in the source layout and
 * routes clicks on all thirteen to its single onViewClicked. Each view is looked up by id, cast to
 * the field's type, stored in the target, kept in a private field here and given a debouncing
 * click listener. A missing view or a wrong type fails with a message naming the field. unbind
 * reverses every step and may be called only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * One reference per clicked view, held only so unbind can remove the listener set on it.
   */
  private View msgSwitchView;

  private View msgRemindView;

  private View videoDisturbView;

  private View videoSwitchView;

  private View pushUserView;

  private View pushUserSwitchView;

  private View aboutCheckView;

  private View logoutView;

  private View hostAuthView;

  private View hostCardView;

  private View hostBlackView;

  private View audioSwitchView;

  private View audioDisturbView;

  /**
   * Each block stands alone, so adding a clickable view means one more block here and matching
   * lines in unbind.
   */
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup; the typed field in the target and the plain reference here point to
    // the same view.
    View view;
    // The message switch is both a field and a click source; the description text is what appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.setting_msg_switch, "field 'mMsgSwitch' and method 'onViewClicked'");
    target.mMsgSwitch = Utils.castView(view, R.id.setting_msg_switch, "field 'mMsgSwitch'", SwitchCompat.class);
    msgSwitchView = view;
    // Clicks on the switch reach onViewClicked, which toggles the message setting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // The message row is bound the same way and shares the switch's branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_msg_remind, "field 'mMsgRemind' and method 'onViewClicked'");
    target.mMsgRemind = Utils.castView(view, R.id.setting_msg_remind, "field 'mMsgRemind'", RelativeLayout.class);
    msgRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Video row, cast to RelativeLayout, so the layout must use that type or castView fails.
    view = Utils.findRequiredView(source, R.id.setting_video_disturb, "field 'mVideoDisturb' and method 'onViewClicked'");
    target.mVideoDisturb = Utils.castView(view, R.id.setting_video_disturb, "field 'mVideoDisturb'", RelativeLayout.class);
    videoDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Video switch; its id is setting_msg_video_switch, which onViewClicked pairs with the video
    // row.
    view = Utils.findRequiredView(source, R.id.setting_msg_video_switch, "field 'mVideoSwitch' and method 'onViewClicked'");
    target.mVideoSwitch = Utils.castView(view, R.id.setting_msg_video_switch, "field 'mVideoSwitch'", SwitchCompat.class);
    videoSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // The push row and the push switch below both feed the push toggle.
    view = Utils.findRequiredView(source, R.id.setting_push_user, "field 'mPushUser' and method 'onViewClicked'");
    target.mPushUser = Utils.castView(view, R.id.setting_push_user, "field 'mPushUser'", RelativeLayout.class);
    pushUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_push_user_switch, "field 'mPushUserSwitch' and method 'onViewClicked'");
    target.mPushUserSwitch = Utils.castView(view, R.id.setting_push_user_switch, "field 'mPushUserSwitch'", SwitchCompat.class);
    pushUserSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Version-check entry; its click opens UpdateAppActivity through onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_about_checkup, "field 'mAboutCheck' and method 'onViewClicked'");
    target.mAboutCheck = Utils.castView(view, R.id.setting_about_checkup, "field 'mAboutCheck'", TextView.class);
    aboutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Logout entry; its click runs the logout branch.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.setting_logout, "field 'mLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Host authentication entry, which opens another screen; only the id and description differ
    // from the blocks around it.
    view = Utils.findRequiredView(source, R.id.setting_host_auth, "field 'mHostAuth' and method 'onViewClicked'");
    target.mHostAuth = Utils.castView(view, R.id.setting_host_auth, "field 'mHostAuth'", TextView.class);
    hostAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Host card entry, bound like the others and handled by its own case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_host_card, "field 'mHostCard' and method 'onViewClicked'");
    target.mHostCard = Utils.castView(view, R.id.setting_host_card, "field 'mHostCard'", TextView.class);
    hostCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // Host black entry, also a plain TextView that opens a screen.
    view = Utils.findRequiredView(source, R.id.setting_host_black, "field 'mHostBlack' and method 'onViewClicked'");
    target.mHostBlack = Utils.castView(view, R.id.setting_host_black, "field 'mHostBlack'", TextView.class);
    hostBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // The audio switch and the audio row below share the audio toggle.
    view = Utils.findRequiredView(source, R.id.setting_audio_switch, "field 'mAudioSwitch' and method 'onViewClicked'");
    target.mAudioSwitch = Utils.castView(view, R.id.setting_audio_switch, "field 'mAudioSwitch'", SwitchCompat.class);
    audioSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_audio_disturb, "field 'mAudioDisturb' and method 'onViewClicked'");
    target.mAudioDisturb = Utils.castView(view, R.id.setting_audio_disturb, "field 'mAudioDisturb'", RelativeLayout.class);
    audioDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target's fields, then detaches and drops every listener, and clears the target
   * last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise act on references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the bound views.
    target.mMsgSwitch = null;
    target.mMsgRemind = null;
    target.mVideoDisturb = null;
    target.mVideoSwitch = null;
    target.mPushUser = null;
    target.mPushUserSwitch = null;
    target.mAboutCheck = null;
    target.mLogout = null;
    target.mHostAuth = null;
    target.mHostCard = null;
    target.mHostBlack = null;
    target.mAudioSwitch = null;
    target.mAudioDisturb = null;

    // Removing each listener stops a later click from reaching onViewClicked on an unbound
    // activity.
    msgSwitchView.setOnClickListener(null);
    msgSwitchView = null;
    msgRemindView.setOnClickListener(null);
    msgRemindView = null;
    videoDisturbView.setOnClickListener(null);
    videoDisturbView = null;
    videoSwitchView.setOnClickListener(null);
    videoSwitchView = null;
    pushUserView.setOnClickListener(null);
    pushUserView = null;
    pushUserSwitchView.setOnClickListener(null);
    pushUserSwitchView = null;
    aboutCheckView.setOnClickListener(null);
    aboutCheckView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    hostAuthView.setOnClickListener(null);
    hostAuthView = null;
    hostCardView.setOnClickListener(null);
    hostCardView = null;
    hostBlackView.setOnClickListener(null);
    hostBlackView = null;
    audioSwitchView.setOnClickListener(null);
    audioSwitchView = null;
    audioDisturbView.setOnClickListener(null);
    audioDisturbView = null;

    // From here on, another unbind throws.
    this.target = null;
  }
}
