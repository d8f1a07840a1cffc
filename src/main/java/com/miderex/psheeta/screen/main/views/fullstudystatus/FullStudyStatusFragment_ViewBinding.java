/*
 * Butter Knife binding for FullStudyStatusFragment. It assigns the pager and circle indicator from
 * the inflated view, failing on a missing id or wrong view type, and unbind nulls both fields.
 */
package com.miderex.psheeta.screen.main.views.fullstudystatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

import me.relex.circleindicator.CircleIndicator;

public class FullStudyStatusFragment_ViewBinding implements Unbinder {
  private FullStudyStatusFragment target;

  @UiThread
  public FullStudyStatusFragment_ViewBinding(FullStudyStatusFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.study_types_pageview, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullStudyStatusFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
  }
}
