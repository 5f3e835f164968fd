/*
 * Binds the order screen's views to BuyActivity and sends clicks on the time and order views to
 * its onViewClicked. The constructor assigns all seven fields and attaches debouncing listeners to
 * the two clickable views, keeping them for unbind(). unbind() nulls the fields, detaches both
 * listeners, and throws if it is called again.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class BuyActivity_ViewBinding<T extends BuyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener from the time view.
   */
  private View viewBuyServiceTime;

  private View viewBuyServiceOrder;

  /**
   * Each required lookup throws if the id is absent from source or the view's type does not match,
   * with the quoted description in the message.
   */
  public BuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.buyNickname = Utils.findRequiredViewAsType(source, R.id.buy_nickname, "field 'buyNickname'", TextView.class);
    target.buyServiceType = Utils.findRequiredViewAsType(source, R.id.buy_service_type, "field 'buyServiceType'", TextView.class);
    target.buyServicePrice = Utils.findRequiredViewAsType(source, R.id.buy_service_price, "field 'buyServicePrice'", TextView.class);
    target.buyServiceStyle = Utils.findRequiredViewAsType(source, R.id.buy_service_style, "field 'buyServiceStyle'", TextView.class);
    // The time view is both a field and a click target; onViewClicked tells it apart from the
    // order view by id.
    view = Utils.findRequiredView(source, R.id.buy_service_time, "field 'buyServiceTime' and method 'onViewClicked'");
    target.buyServiceTime = Utils.castView(view, R.id.buy_service_time, "field 'buyServiceTime'", TextView.class);
    viewBuyServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_service_order, "field 'buyServiceOrder' and method 'onViewClicked'");
    target.buyServiceOrder = Utils.castView(view, R.id.buy_service_order, "field 'buyServiceOrder'", TextView.class);
    viewBuyServiceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price row is bound without a listener; BuyActivity only toggles its visibility.
    target.buyServicePriceLayout = Utils.findRequiredViewAsType(source, R.id.buy_service_price_layout, "field 'buyServicePriceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind(), so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyNickname = null;
    target.buyServiceType = null;
    target.buyServicePrice = null;
    target.buyServiceStyle = null;
    target.buyServiceTime = null;
    target.buyServiceOrder = null;
    target.buyServicePriceLayout = null;

    // Listeners are removed from the saved views, because the activity's own view fields are
    // already null at this point.
    viewBuyServiceTime.setOnClickListener(null);
    viewBuyServiceTime = null;
    viewBuyServiceOrder.setOnClickListener(null);
    viewBuyServiceOrder = null;

    this.target = null;
  }
}
