/*
 * Connects BasicUserInfoActivity's view fields to the views in source and sends clicks on six of
 * them to onViewClicked; unbind undoes all of it. The constructor looks up each required view by
 * id and casts it to the field's type. The six clickable views are also kept in private fields, so
 * unbind can remove their listeners. unbind clears every view field on the target and then its own
 * target, so a second call throws.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.VoiceLayout;

/**
 * T allows the activity or any subclass to be bound; target is kept until unbind.
 */
public class BasicUserInfoActivity_ViewBinding<T extends BasicUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewMineLayHeader;

  private View viewHeaderAvatar;

  private View viewVideoThum;

  private View viewUserInfo;

  private View viewUserAlbum;

  private View viewVideoUpload;

  /**
   * Each lookup names the field, and for clickable views the handler too, that needs the view.
   * ButterKnife's lookup helpers use this text in the exception they throw when the id is missing
   * from source or the view has the wrong type.
   */
  public BasicUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.basicUserVideoPlayer = Utils.findRequiredViewAsType(source, R.id.basic_user_video_player, "field \'basicUserVideoPlayer\'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_iv_avatar, "field \'mIvAvatar\' and method \'onViewClicked\'");
    target.mIvAvatar = Utils.castView(view, R.id.header_iv_avatar, "field \'mIvAvatar\'", ImageView.class);
    viewHeaderAvatar = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.header_tv_name, "field \'mTvName\'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.header_tv_id, "field \'mTvId\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_lay_header, "field \'mineLayHeader\' and method \'onViewClicked\'");
    target.mineLayHeader = Utils.castView(view, R.id.mine_lay_header, "field \'mineLayHeader\'", LinearLayout.class);
    viewMineLayHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_user_info, "field \'basicUserInfo\' and method \'onViewClicked\'");
    target.basicUserInfo = Utils.castView(view, R.id.basic_user_info, "field \'basicUserInfo\'", TextView.class);
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_user_album, "field \'basicUserAlbum\' and method \'onViewClicked\'");
    target.basicUserAlbum = Utils.castView(view, R.id.basic_user_album, "field \'basicUserAlbum\'", TextView.class);
    viewUserAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // basicUserVideo is bound without a click listener, so onViewClicked never sees it.
    target.basicUserVideo = Utils.findRequiredViewAsType(source, R.id.basic_user_video, "field \'basicUserVideo\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.basic_user_video_thum, "field \'basicUserVideoThum\' and method \'onViewClicked\'");
    target.basicUserVideoThum = Utils.castView(view, R.id.basic_user_video_thum, "field \'basicUserVideoThum\'", ImageView.class);
    viewVideoThum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_user_video_upload, "field \'basicUserVideoUpload\' and method \'onViewClicked\'");
    target.basicUserVideoUpload = Utils.castView(view, R.id.basic_user_video_upload, "field \'basicUserVideoUpload\'", TextView.class);
    viewVideoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The voice widgets are bound without listeners; the activity drives them from its recorder
    // and player callbacks.
    target.basicUserVoice = Utils.findRequiredViewAsType(source, R.id.basic_user_voice, "field \'basicUserVoice\'", VoiceLayout.class);
    target.mVoiceRecord = Utils.findRequiredViewAsType(source, R.id.basic_voice_record, "field \'mVoiceRecord\'", TextView.class);
    target.mVoiceAnim = Utils.findRequiredViewAsType(source, R.id.basic_voice_anim, "field \'mVoiceAnim\'", ImageView.class);
    target.mVoiceDuration = Utils.findRequiredViewAsType(source, R.id.basic_voice_duration, "field \'mVoiceDuration\'", Chronometer.class);
    target.mAnimLayout = Utils.findRequiredViewAsType(source, R.id.basic_voice_anim_layout, "field \'mAnimLayout\'", LinearLayout.class);
    target.mLongAnim = Utils.findRequiredViewAsType(source, R.id.basic_voice_long_anim, "field \'mLongAnim\'", ImageView.class);
    target.mLongDuration = Utils.findRequiredViewAsType(source, R.id.basic_voice_long_duration, "field \'mLongDuration\'", Chronometer.class);
    target.mLongLayout = Utils.findRequiredViewAsType(source, R.id.basic_voice_long_layout, "field \'mLongLayout\'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a finished unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.basicUserVideoPlayer = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mineLayHeader = null;
    target.basicUserInfo = null;
    target.basicUserAlbum = null;
    target.basicUserVideo = null;
    target.basicUserVideoThum = null;
    target.basicUserVideoUpload = null;
    target.basicUserVoice = null;
    target.mVoiceRecord = null;
    target.mVoiceAnim = null;
    target.mVoiceDuration = null;
    target.mAnimLayout = null;
    target.mLongAnim = null;
    target.mLongDuration = null;
    target.mLongLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that call into the target.
    viewHeaderAvatar.setOnClickListener(null);
    viewHeaderAvatar = null;
    viewMineLayHeader.setOnClickListener(null);
    viewMineLayHeader = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewUserAlbum.setOnClickListener(null);
    viewUserAlbum = null;
    viewVideoThum.setOnClickListener(null);
    viewVideoThum = null;
    viewVideoUpload.setOnClickListener(null);
    viewVideoUpload = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
