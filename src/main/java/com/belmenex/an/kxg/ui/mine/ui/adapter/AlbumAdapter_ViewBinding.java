/*
 * Looks up AlbumAdapter's three row views by id in a row's root view, stores them in its fields,
 * and clears them again on unbind.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

import zzr.com.common.widget.CornerLabelView;

public class AlbumAdapter_ViewBinding<T extends AlbumAdapter> implements Unbinder {
  protected T target;

  public AlbumAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.itemPhoto = Utils.findRequiredViewAsType(source, R.id.item_album_photo, "field 'itemPhoto'", ImageView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_album_delete, "field 'itemDelete'", ImageView.class);

    target.cornerLabel =
        Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", CornerLabelView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently; once the fields are null, the adapter no
    // longer holds the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPhoto = null;
    target.itemDelete = null;
    target.cornerLabel = null;

    this.target = null;
  }
}
