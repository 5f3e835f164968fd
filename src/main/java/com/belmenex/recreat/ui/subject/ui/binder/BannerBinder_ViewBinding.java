/*
 * Finds the Banner with id item_banner in a source view and stores it in a BannerBinder's
 * itemBanner field. Unbind clears that field and drops the target.
 */
package com.belmenex.recreat.ui.subject.ui.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.belmenex.an.kxg.R;

public class BannerBinder_ViewBinding implements Unbinder {
  private BannerBinder target;

  public BannerBinder_ViewBinding(BannerBinder target, View source) {
    this.target = target;

    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    BannerBinder target = this.target;
    // A second unbind fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBanner = null;
  }
}
