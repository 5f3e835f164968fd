/*
 * Connects RankAdapter's three view fields to views found under a source view and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which fails with the quoted field name if the
 * id is missing or the view has the wrong type.
 */
package com.belmenex.an.kxg.ui.contacts.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class RankAdapter_ViewBinding<T extends RankAdapter> implements Unbinder {
  protected T target;

  public RankAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.itemRankAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_avatar, "field 'itemRankAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.item_rank_nickname, "field 'mNickname'", TextView.class);
    target.itemRankPopularity = Utils.findRequiredViewAsType(source, R.id.item_rank_popularity, "field 'itemRankPopularity'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; after it sets target to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemRankAvatar = null;
    target.mNickname = null;
    target.itemRankPopularity = null;

    this.target = null;
  }
}
