/*
 * ButterKnife binding for WelcomeFragment. The constructor looks up the arrow image and the next
 * button in the source view, stores the arrow into the fragment and routes clicks on both views to
 * onNextClicked. unbind clears the field and both listeners, so the fragment and the views stop
 * referencing each other.
 */
package com.miderex.psheeta.screen.signup.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View view2131296612;

  private View view2131296613;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, so both views must exist
    // in the inflated layout.
    view = Utils.findRequiredView(source, R.id.welcome_next_arrow, "field 'arrow' and method 'onNextClicked'");
    target.arrow = Utils.castView(view, R.id.welcome_next_arrow, "field 'arrow'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_next_btn, "method 'onNextClicked'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;

    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
