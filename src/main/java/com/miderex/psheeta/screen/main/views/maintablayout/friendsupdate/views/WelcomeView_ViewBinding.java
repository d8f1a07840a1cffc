/*
 * Sets WelcomeView's connect button from the source view when constructed and nulls it in unbind;
 * a second unbind throws IllegalStateException.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class WelcomeView_ViewBinding implements Unbinder {
  private WelcomeView target;

  @UiThread
  public WelcomeView_ViewBinding(WelcomeView target, View source) {
    this.target = target;

    // A lookup by id alone is enough because the field is a plain View; it throws if connect_btn
    // is absent.
    target.connectBtn = Utils.findRequiredView(source, R.id.connect_btn, "field 'connectBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectBtn = null;
  }
}
