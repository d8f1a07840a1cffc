/*
 * Binds the fragment's list, add button and ok button to its fields by view id, and clears them
 * again in unbind. Every lookup is required, so a layout missing one of these ids fails at bind
 * time with an error naming the field. The fragment keeps the returned Unbinder and calls unbind
 * in onDestroy.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class EditStudyOrderFragment_ViewBinding implements Unbinder {
  private EditStudyOrderFragment target;

  @UiThread
  public EditStudyOrderFragment_ViewBinding(EditStudyOrderFragment target, View source) {
    this.target = target;

    target.studyList = Utils.findRequiredViewAsType(source, R.id.study_pref_list, "field 'studyList'", RecyclerView.class);
    target.addCategoriesBtn = Utils.findRequiredViewAsType(source, R.id.add_categories, "field 'addCategoriesBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStudyOrderFragment target = this.target;
    // unbind may run only once; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyList = null;
    target.addCategoriesBtn = null;
    target.okBtn = null;
  }
}
