/*
 * ButterKnife binding for CostumeCircleProgressView: the constructor finds the ring and number
 * views by id under the source view and writes them into the target's fields, and unbind clears
 * those fields again.
 */
package com.miderex.psheeta.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

import flepsik.github.com.progress_ring.ProgressRingView;

public class CostumeCircleProgressView_ViewBinding implements Unbinder {
  private CostumeCircleProgressView target;

  @UiThread
  public CostumeCircleProgressView_ViewBinding(CostumeCircleProgressView target) {
    // The view itself serves as the source, so ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public CostumeCircleProgressView_ViewBinding(CostumeCircleProgressView target, View source) {
    this.target = target;

    target.progressRingView = Utils.findRequiredViewAsType(source, R.id.circleView_progress, "field 'progressRingView'", ProgressRingView.class);
    target.progressNumber = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'progressNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostumeCircleProgressView target = this.target;
    // A second unbind call hits this check, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressRingView = null;
    target.progressNumber = null;
  }
}
