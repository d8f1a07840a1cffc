/*
 * Butter Knife binding for AddStudiesDialog. The constructor finds the list, OK button and close
 * button in the source view and assigns them to the dialog's fields, and it fails if an id is
 * missing or has the wrong view type. unbind clears those fields again.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.addstudies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class AddStudiesDialog_ViewBinding implements Unbinder {
  private AddStudiesDialog target;

  @UiThread
  public AddStudiesDialog_ViewBinding(AddStudiesDialog target, View source) {
    this.target = target;

    target.prefList = Utils.findRequiredViewAsType(source, R.id.study_pref_list, "field 'prefList'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.popup_close_btn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudiesDialog target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefList = null;
    target.okBtn = null;
    target.closeBtn = null;
  }
}
