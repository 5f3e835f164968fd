/*
 * Binds ScaleAdapter's fifteen view fields to views under a source view and clears them again. The
 * constructor keeps the target and resolves each id to a typed view, including the three
 * CircularSpotView markers and the step views that onProcValue recolours. unbind drops the target
 * reference and sets every one of those fields to null.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CircularSpotView;

public class ScaleAdapter_ViewBinding implements Unbinder {
  private ScaleAdapter target;

  public ScaleAdapter_ViewBinding(ScaleAdapter target, View source) {
    this.target = target;

    // Lookups run in this order. The first id that is missing under source, or found with another
    // type, throws. The fields assigned before it stay set, and the later ones stay unassigned.
    target.itemScaleHeader = Utils.findRequiredViewAsType(source, R.id.item_scale_header, "field 'itemScaleHeader'", ImageView.class);
    target.itemScaleNickname = Utils.findRequiredViewAsType(source, R.id.item_scale_nickname, "field 'itemScaleNickname'", TextView.class);
    target.itemScaleType = Utils.findRequiredViewAsType(source, R.id.item_scale_type, "field 'itemScaleType'", TextView.class);
    target.itemOrder = Utils.findRequiredViewAsType(source, R.id.item_scale_please_order, "field 'itemOrder'", TextView.class);
    target.itemScaleIv1 = Utils.findRequiredViewAsType(source, R.id.item_scale_iv_1, "field 'itemScaleIv1'", ImageView.class);
    target.itemScaleCs1 = Utils.findRequiredViewAsType(source, R.id.item_scale_cs_1, "field 'itemScaleCs1'", CircularSpotView.class);
    target.itemScaleIv2 = Utils.findRequiredViewAsType(source, R.id.item_scale_iv_2, "field 'itemScaleIv2'", ImageView.class);
    target.itemScaleCs2 = Utils.findRequiredViewAsType(source, R.id.item_scale_cs_2, "field 'itemScaleCs2'", CircularSpotView.class);
    target.itemScaleIv3 = Utils.findRequiredViewAsType(source, R.id.item_scale_iv_3, "field 'itemScaleIv3'", ImageView.class);
    target.itemScaleCs3 = Utils.findRequiredViewAsType(source, R.id.item_scale_cs_3, "field 'itemScaleCs3'", CircularSpotView.class);
    // itemScaleIv4 and linearLayout are required like every other id, so the layout bound here
    // must provide them.
    target.itemScaleIv4 = Utils.findRequiredViewAsType(source, R.id.item_scale_iv_4, "field 'itemScaleIv4'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.itemScaleTv1 = Utils.findRequiredViewAsType(source, R.id.item_scale_tv_1, "field 'itemScaleTv1'", TextView.class);
    target.itemScaleTv2 = Utils.findRequiredViewAsType(source, R.id.item_scale_tv_2, "field 'itemScaleTv2'", TextView.class);
    target.itemScaleTv3 = Utils.findRequiredViewAsType(source, R.id.item_scale_tv_3, "field 'itemScaleTv3'", TextView.class);
  }

  @Override
  public void unbind() {
    ScaleAdapter target = this.target;
    // The first unbind sets target to null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, adapter code that reaches them, such as onProcValue or setIv1, throws
    // NullPointerException until a new binding is made.
    target.itemScaleHeader = null;
    target.itemScaleNickname = null;
    target.itemScaleType = null;
    target.itemOrder = null;
    target.itemScaleIv1 = null;
    target.itemScaleCs1 = null;
    target.itemScaleIv2 = null;
    target.itemScaleCs2 = null;
    target.itemScaleIv3 = null;
    target.itemScaleCs3 = null;
    target.itemScaleIv4 = null;
    target.linearLayout = null;
    target.itemScaleTv1 = null;
    target.itemScaleTv2 = null;
    target.itemScaleTv3 = null;
  }
}
