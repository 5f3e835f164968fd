/*
 * Binds RegisterNickActivity's six annotated views to the layout. Clicks on five of them (next,
 * more, male, female and agreement) go to its single onViewClicked, which branches on the view id.
 * The input field gets no listener. unbind clears every field and listener and can be called only
 * once.
 */
package com.belmenex.recreat.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

public class RegisterNickActivity_ViewBinding implements Unbinder {
  private RegisterNickActivity target;

  /**
   * References to the five clickable views, held only so that unbind can remove their listeners.
   */
  private View nextView;
  private View moreView;
  private View maleView;
  private View femaleView;
  private View agreementView;

  public RegisterNickActivity_ViewBinding(RegisterNickActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.mNickInput = Utils.findRequiredViewAsType(source, R.id.register_nick_input, "field 'mNickInput'", CusDeleteEditText.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.register_nick_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.register_nick_next, "field 'mNext'", Button.class);
    nextView = view;
    // Debouncing drops a click that comes right after another, which keeps a double tap from
    // opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_more, "field 'mMore' and method 'onViewClicked'");
    target.mMore = Utils.castView(view, R.id.register_more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_nick_male, "field 'mNickMale' and method 'onViewClicked'");
    target.mNickMale = Utils.castView(view, R.id.register_nick_male, "field 'mNickMale'", Button.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_nick_female, "field 'mNickFemale' and method 'onViewClicked'");
    target.mNickFemale = Utils.castView(view, R.id.register_nick_female, "field 'mNickFemale'", Button.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterNickActivity target = this.target;
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing the fields keeps later code from touching views of a destroyed layout.
    target.mNickInput = null;
    target.mNext = null;
    target.mMore = null;
    target.mNickMale = null;
    target.mNickFemale = null;
    target.agreement = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
