/*
 * Attaches SignupView's ok button and two text fields from a source view on construction and nulls
 * them in unbind, after which SignupView's null checks apply.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class SignupView_ViewBinding implements Unbinder {
  private SignupView target;

  @UiThread
  public SignupView_ViewBinding(SignupView target, View source) {
    this.target = target;

    // The button needs no type check because its field is a plain View; the two text fields must
    // be EditText or their lookups throw.
    target.okBtn = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn'");
    target.fullNameEdt = Utils.findRequiredViewAsType(source, R.id.fullname_edt, "field 'fullNameEdt'", EditText.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phonenumber_edt, "field 'phoneNumberEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
    target.fullNameEdt = null;
    target.phoneNumberEdt = null;
  }
}
