/*
 * Wires ReleaseSubActivity to its layout. Each field is looked up by id in the source view, and a
 * missing view or a view of the wrong type fails with a message naming the field. Clicks on the
 * price text pass through a debouncing listener to onViewClicked. unbind reverses this by nulling
 * the fields, removing the listener and clearing the target.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class ReleaseSubActivity_ViewBinding<T extends ReleaseSubActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View releasePriceView;

  public ReleaseSubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTypeRec = Utils.findRequiredViewAsType(source, R.id.release_type_rec, "field 'mTypeRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.release_price, "field 'releasePrice' and method 'onViewClicked'");
    target.releasePrice = Utils.castView(view, R.id.release_price, "field 'releasePrice'", TextView.class);
    releasePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    target.releasePriceLayout = Utils.findRequiredViewAsType(source, R.id.release_price_layout, "field 'releasePriceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRec = null;
    target.releasePrice = null;
    target.releasePriceLayout = null;

    releasePriceView.setOnClickListener(null);
    releasePriceView = null;

    this.target = null;
  }
}
