/*
 * Connects an anchor profile activity to the views in its layout and routes clicks on six of them
 * to the activity's single onViewClicked handler. The constructor looks up each view by id in
 * source and assigns it to a field of target. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener that forwards to target.onViewClicked(v).
 * unbind() reverses this by nulling target's fields, detaching those listeners and dropping
 * target. Each instance is meant to be unbound once; a second call throws.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class AnchorInfoActivity_ViewBinding<T extends AnchorInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as cleared and is checked
   * there.
   */
  protected T target;

  /**
   * The six private View fields exist only so unbind() can detach the click listeners after
   * target's own fields have been nulled.
   */
  private View viewHostInfoChat;

  private View viewHostInfoAdd;

  private View viewVideoPlayer;

  private View viewVoiceAnimLayout;

  private View viewReviewLayout;

  private View viewAnchorReviewAll;

  /**
   * Every lookup is required: ButterKnife's Utils throws when an id is missing from source or the
   * view has the wrong type, and the quoted description goes into that message. Lookups run in
   * order, so a failure partway leaves the earlier fields of target already assigned.
   */
  public AnchorInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.anchorInfoImage = Utils.findRequiredViewAsType(source, R.id.anchor_info_image, "field 'anchorInfoImage'", ImageView.class);
    target.anchorInfoNickname = Utils.findRequiredViewAsType(source, R.id.anchor_info_nickname, "field 'anchorInfoNickname'", TextView.class);
    target.anchorInfoAddress = Utils.findRequiredViewAsType(source, R.id.anchor_info_address, "field 'anchorInfoAddress'", TextView.class);
    target.anchorInfoMotto = Utils.findRequiredViewAsType(source, R.id.anchor_info_motto, "field 'anchorInfoMotto'", TextView.class);
    target.anchorServiceList = Utils.findRequiredViewAsType(source, R.id.anchor_service_list, "field 'anchorServiceList'", LinearLayout.class);
    target.anchorAlbumList = Utils.findRequiredViewAsType(source, R.id.anchor_album_list, "field 'anchorAlbumList'", LinearLayout.class);
    target.mGiftRecycler = Utils.findRequiredViewAsType(source, R.id.anchor_gift_recycler, "field 'mGiftRecycler'", RecyclerView.class);
    // Clickable views are fetched as a plain View and cast in a separate step, so the same object
    // can be stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.host_info_chat, "field 'hostInfoChat' and method 'onViewClicked'");
    target.hostInfoChat = Utils.castView(view, R.id.host_info_chat, "field 'hostInfoChat'", TextView.class);
    viewHostInfoChat = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once; all six views share that method, which
    // must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_info_add, "field 'hostInfoAdd' and method 'onViewClicked'");
    target.hostInfoAdd = Utils.castView(view, R.id.host_info_add, "field 'hostInfoAdd'", TextView.class);
    viewHostInfoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.anchorInfoBottom = Utils.findRequiredViewAsType(source, R.id.anchor_info_bottom, "field 'anchorInfoBottom'", LinearLayout.class);
    target.anchorScrollView = Utils.findRequiredViewAsType(source, R.id.anchor_scroll_view, "field 'anchorScrollView'", NestedScrollView.class);
    target.anchorInfoFollower = Utils.findRequiredViewAsType(source, R.id.anchor_info_follower, "field 'anchorInfoFollower'", TextView.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", LinearLayout.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.album_layout, "field 'albumLayout'", LinearLayout.class);
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", LinearLayout.class);
    target.anchorAlbumScroll = Utils.findRequiredViewAsType(source, R.id.anchor_album_scroll, "field 'anchorAlbumScroll'", HorizontalScrollView.class);
    target.anchorInfoCharm = Utils.findRequiredViewAsType(source, R.id.anchor_info_charm, "field 'anchorInfoCharm'", TextView.class);
    target.voiceAnim = Utils.findRequiredViewAsType(source, R.id.voice_anim, "field 'voiceAnim'", ImageView.class);
    // The field tvTimer is bound to the view whose id is voice_chronometer, so layout and field
    // names differ here.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.voice_chronometer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'onViewClicked'");
    target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", ImageView.class);
    viewVideoPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_anim_layout, "field 'voiceAnimLayout' and method 'onViewClicked'");
    target.voiceAnimLayout = Utils.castView(view, R.id.voice_anim_layout, "field 'voiceAnimLayout'", LinearLayout.class);
    viewVoiceAnimLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_layout, "field 'reviewLayout' and method 'onViewClicked'");
    target.reviewLayout = Utils.castView(view, R.id.review_layout, "field 'reviewLayout'", LinearLayout.class);
    viewReviewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The review list gets no listener; only the views stored in the private fields are clickable
    // through this binding.
    target.mReviewRecycler = Utils.findRequiredViewAsType(source, R.id.anchor_review_recycler, "field 'mReviewRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.anchor_review_all, "field 'anchorReviewAll' and method 'onViewClicked'");
    target.anchorReviewAll = Utils.castView(view, R.id.anchor_review_all, "field 'anchorReviewAll'", TextView.class);
    viewAnchorReviewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is used so the fields can be cleared through it before this.target is finally
    // set to null.
    T target = this.target;
    // Calling unbind() a second time fails here, because the first call ended by setting target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.anchorInfoImage = null;
    target.anchorInfoNickname = null;
    target.anchorInfoAddress = null;
    target.anchorInfoMotto = null;
    target.anchorServiceList = null;
    target.anchorAlbumList = null;
    target.mGiftRecycler = null;
    target.hostInfoChat = null;
    target.hostInfoAdd = null;
    target.anchorInfoBottom = null;
    target.anchorScrollView = null;
    target.anchorInfoFollower = null;
    target.serviceLayout = null;
    target.albumLayout = null;
    target.giftLayout = null;
    target.anchorAlbumScroll = null;
    target.anchorInfoCharm = null;
    target.voiceAnim = null;
    target.tvTimer = null;
    target.videoPlayer = null;
    target.voiceAnimLayout = null;
    target.reviewLayout = null;
    target.mReviewRecycler = null;
    target.anchorReviewAll = null;

    // Removing each listener drops the anonymous classes' reference to target, which the views
    // would otherwise keep after target's fields are nulled.
    viewHostInfoChat.setOnClickListener(null);
    viewHostInfoChat = null;
    viewHostInfoAdd.setOnClickListener(null);
    viewHostInfoAdd = null;
    viewVideoPlayer.setOnClickListener(null);
    viewVideoPlayer = null;
    viewVoiceAnimLayout.setOnClickListener(null);
    viewVoiceAnimLayout = null;
    viewReviewLayout.setOnClickListener(null);
    viewReviewLayout = null;
    viewAnchorReviewAll.setOnClickListener(null);
    viewAnchorReviewAll = null;

    this.target = null;
  }
}
