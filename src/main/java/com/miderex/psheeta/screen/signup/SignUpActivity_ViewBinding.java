/*
 * Fills the three view fields of SignUpActivity from its layout by id and clears them again in
 * unbind. The one-argument constructor searches the window's decor view; the other takes any root
 * view. Each lookup is required, so a missing view or a wrong type fails at bind time.
 */
package com.miderex.psheeta.screen.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;
import com.miderex.psheeta.util.StepProgressView;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container_view_page, "field 'container'", ViewPager.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.signup_header_txv, "field 'header'", TextView.class);
    target.stepProgress = Utils.findRequiredViewAsType(source, R.id.stepProgressView, "field 'stepProgress'", StepProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.header = null;
    target.stepProgress = null;
  }
}
