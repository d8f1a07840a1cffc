/*
 * Finds the title, back and cancel views in a source view and assigns them to an
 * ErrorChoosingStudyDialog's fields. unbind() clears them again and may run only once.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class ErrorChoosingStudyDialog_ViewBinding implements Unbinder {
  private ErrorChoosingStudyDialog target;

  @UiThread
  public ErrorChoosingStudyDialog_ViewBinding(ErrorChoosingStudyDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.cancelBtn = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorChoosingStudyDialog target = this.target;
    // A second unbind() reaches this because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.cancelBtn = null;
  }
}
