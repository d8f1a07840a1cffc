/*
 * Binds the three views of one sub category row to SubStudyTypesAdapter.ViewHolder by id and
 * clears them again in unbind. No click listeners are installed, so unbind only nulls the fields.
 * A second call throws because target is already null.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class SubStudyTypesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubStudyTypesAdapter.ViewHolder target;

  @UiThread
  public SubStudyTypesAdapter$ViewHolder_ViewBinding(SubStudyTypesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view is not of the
    // expected class, and the message names the field.
    target.subtypeTitle = Utils.findRequiredViewAsType(source, R.id.subtype_title, "field 'subtypeTitle'", TextView.class);
    target.subtypeProgressNumber = Utils.findRequiredViewAsType(source, R.id.subtype_number_progress, "field 'subtypeProgressNumber'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.subtype_progress, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStudyTypesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtypeTitle = null;
    target.subtypeProgressNumber = null;
    target.progressBar = null;
  }
}
