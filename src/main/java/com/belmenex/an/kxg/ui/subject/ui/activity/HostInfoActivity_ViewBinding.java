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
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.belmenex.an.kxg.R;

public class HostInfoActivity_ViewBinding<T extends HostInfoActivity> implements Unbinder {
  protected T target;

  private View infoChatView;

  /**
   * The free-duration check in onSchedule compares with ==, so it fires only on the exact tick; a
   * freeDuration of 0 never matches because play is handled in onViewClicked instead.
   */
  private View infoAddView;

  private View headerPlayView;

  /**
   * Each clickable view is looked up once, cast into its field, kept in a private field and given
   * a listener that forwards to onViewClicked.
   */
  public HostInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInfoHeader = b_2.a(source, R.id.host_info_header, "field 'mInfoHeader'", ImageView.class);
    target.mInfoNickname = b_2.a(source, R.id.host_info_nickname, "field 'mInfoNickname'", TextView.class);
    target.mInfoFollow = b_2.a(source, R.id.host_info_follow, "field 'mInfoFollow'", TextView.class);
    target.mInfoGender = b_2.a(source, R.id.host_info_gender, "field 'mInfoGender'", TextView.class);
    target.mInfoAddress = b_2.a(source, R.id.host_info_address, "field 'mInfoAddress'", TextView.class);
    target.mInfoAuto = b_2.a(source, R.id.host_info_auto, "field 'mInfoAuto'", TextView.class);
    target.mInfoBrief = b_2.a(source, R.id.host_info_brief, "field 'mInfoBrief'", LinearLayout.class);
    target.mServiceRecycle = b_2.a(source, R.id.host_info_service_recycle, "field 'mServiceRecycle'", RecyclerView.class);
    target.mAlbumRecycle = b_2.a(source, R.id.host_info_album_recycle, "field 'mAlbumRecycle'", RecyclerView.class);
    target.mTabLayout = b_2.a(source, R.id.host_info_tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = b_2.a(source, R.id.host_info_chat, "field 'mInfoChat' and method 'onViewClicked'");
    target.mInfoChat = b_2.b(view, R.id.host_info_chat, "field 'mInfoChat'", TextView.class);
    infoChatView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = b_2.a(source, R.id.host_info_add, "field 'mInfoAdd' and method 'onViewClicked'");
    target.mInfoAdd = b_2.b(view, R.id.host_info_add, "field 'mInfoAdd'", TextView.class);
    infoAddView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIsEmpty = b_2.a(source, R.id.content_is_empty, "field 'mIsEmpty'", TextView.class);
    target.mHeaderFrame = b_2.a(source, R.id.host_info_header_frame, "field 'mHeaderFrame'", RelativeLayout.class);
    target.mHeaderSurface = b_2.a(source, R.id.host_info_header_video, "field 'mHeaderSurface'", SurfaceView.class);
    target.mHeaderVague = b_2.a(source, R.id.host_info_header_vague, "field 'mHeaderVague'", ImageView.class);
    view = b_2.a(source, R.id.host_info_video_play, "field 'mHeaderPlay' and method 'onViewClicked'");
    target.mHeaderPlay = b_2.b(view, R.id.host_info_video_play, "field 'mHeaderPlay'", ImageView.class);
    headerPlayView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind may run only once; a second call throws because target has been cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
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

    // The click listeners are removed from the kept views so they no longer hold the activity
    // after unbind.
    infoChatView.setOnClickListener(null);
    infoChatView = null;
    infoAddView.setOnClickListener(null);
    infoAddView = null;
    headerPlayView.setOnClickListener(null);
    headerPlayView = null;

    this.target = null;
  }
}
