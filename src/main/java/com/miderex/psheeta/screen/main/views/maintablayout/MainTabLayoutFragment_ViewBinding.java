/*
 * Binds MainTabLayoutFragment's tab strip and pager fields by id. Construction fails if either
 * view is missing or has the wrong type, and unbind sets both fields back to null.
 */
package com.miderex.psheeta.screen.main.views.maintablayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class MainTabLayoutFragment_ViewBinding implements Unbinder {
  private MainTabLayoutFragment target;

  @UiThread
  public MainTabLayoutFragment_ViewBinding(MainTabLayoutFragment target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", TabLayout.class);
    target.mainTabViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainTabViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabLayoutFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainTabViewPager = null;
  }
}
