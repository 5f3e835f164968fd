/*
 * Connects HostInfoActivity's annotated view fields to views found under a source view, and routes
 * clicks on the chat, follow and video-play views to onViewClicked. Each lookup uses Utils'
 * required-view helpers, which fail when an id is missing or has the wrong type. The three
 * clickable views are kept in fields so unbind can later clear their listeners. unbind nulls every
 * bound field and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class HostInfoActivity_ViewBinding<T extends HostInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept separately from the target's fields so their listeners can be cleared
   * even after those fields are nulled.
   */
  private View infoChatView;

  private View infoAddView;

  private View headerPlayView;

  public HostInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused local for the three views that need both a field and a click listener.
    View view;
    target.mInfoHeader = Utils.findRequiredViewAsType(source, R.id.host_info_header, "field 'mInfoHeader'", ImageView.class);
    target.mInfoNickname = Utils.findRequiredViewAsType(source, R.id.host_info_nickname, "field 'mInfoNickname'", TextView.class);
    target.mInfoFollow = Utils.findRequiredViewAsType(source, R.id.host_info_follow, "field 'mInfoFollow'", TextView.class);
    target.mInfoGender = Utils.findRequiredViewAsType(source, R.id.host_info_gender, "field 'mInfoGender'", TextView.class);
    target.mInfoAddress = Utils.findRequiredViewAsType(source, R.id.host_info_address, "field 'mInfoAddress'", TextView.class);
    target.mInfoAuto = Utils.findRequiredViewAsType(source, R.id.host_info_auto, "field 'mInfoAuto'", TextView.class);
    target.mInfoBrief = Utils.findRequiredViewAsType(source, R.id.host_info_brief, "field 'mInfoBrief'", LinearLayout.class);
    target.mServiceRecycle = Utils.findRequiredViewAsType(source, R.id.host_info_service_recycle, "field 'mServiceRecycle'", RecyclerView.class);
    target.mAlbumRecycle = Utils.findRequiredViewAsType(source, R.id.host_info_album_recycle, "field 'mAlbumRecycle'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.host_info_tabLayout, "field 'mTabLayout'", TabLayout.class);
    // The view is found first and cast second, because the same instance also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.host_info_chat, "field 'mInfoChat' and method 'onViewClicked'");
    target.mInfoChat = Utils.castView(view, R.id.host_info_chat, "field 'mInfoChat'", TextView.class);
    infoChatView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_info_add, "field 'mInfoAdd' and method 'onViewClicked'");
    target.mInfoAdd = Utils.castView(view, R.id.host_info_add, "field 'mInfoAdd'", TextView.class);
    infoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIsEmpty = Utils.findRequiredViewAsType(source, R.id.content_is_empty, "field 'mIsEmpty'", TextView.class);
    target.mHeaderFrame = Utils.findRequiredViewAsType(source, R.id.host_info_header_frame, "field 'mHeaderFrame'", RelativeLayout.class);
    target.mHeaderSurface = Utils.findRequiredViewAsType(source, R.id.host_info_header_video, "field 'mHeaderSurface'", SurfaceView.class);
    target.mHeaderVague = Utils.findRequiredViewAsType(source, R.id.host_info_header_vague, "field 'mHeaderVague'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.host_info_video_play, "field 'mHeaderPlay' and method 'onViewClicked'");
    target.mHeaderPlay = Utils.castView(view, R.id.host_info_video_play, "field 'mHeaderPlay'", ImageView.class);
    headerPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfoHeader = null;
    target.mInfoNickname = null;
    target.mInfoFollow = null;
    target.mInfoGender = null;
    target.mInfoAddress = null;
    target.mInfoAuto = null;
    target.mInfoBrief = null;
    target.mServiceRecycle = null;
    target.mAlbumRecycle = null;
    target.mTabLayout = null;
    target.mInfoChat = null;
    target.mInfoAdd = null;
    target.mIsEmpty = null;
    target.mHeaderFrame = null;
    target.mHeaderSurface = null;
    target.mHeaderVague = null;
    target.mHeaderPlay = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their anonymous listener classes.
    infoChatView.setOnClickListener(null);
    infoChatView = null;
    infoAddView.setOnClickListener(null);
    infoAddView = null;
    headerPlayView.setOnClickListener(null);
    headerPlayView = null;

    this.target = null;
  }
}
