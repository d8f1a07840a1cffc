/*
 * Binds MainActivity's toolbar, drawer and container views by id, and wires the hamburger and back
 * icons to onMenuClick and onBackClick through debouncing click listeners. The two clickable views
 * are kept in fields so that unbind can detach their listeners. unbind clears every bound field
 * and the target, and may run only once.
 */
package com.miderex.psheeta.screen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296387;

  private View view2131296295;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be set; otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // The hamburger is fetched once as a plain View. It is then both cast into the typed field and
    // kept in view2131296387 for later listener removal.
    view = Utils.findRequiredView(source, R.id.hamburger_toolbar, "field 'hamburger' and method 'onMenuClick'");
    target.hamburger = Utils.castView(view, R.id.hamburger_toolbar, "field 'hamburger'", ImageView.class);
    view2131296387 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps does not fire
    // onMenuClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_toolbar, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back_toolbar, "field 'back'", ImageView.class);
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // toolbar is bound as a plain View without a type check.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.navigationView = null;
    target.drawer = null;
    target.hamburger = null;
    target.back = null;
    target.toolbar = null;
    target.container = null;
    target.contentContainer = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
