/*
 * Looks up the row's icon and text views by id inside the given item view and assigns them to the
 * holder's public fields. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.miderex.psheeta.screen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class NavigationDrawerViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerViewHolder target;

  @UiThread
  public NavigationDrawerViewHolder_ViewBinding(NavigationDrawerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.navigationIcon = Utils.findRequiredViewAsType(source, R.id.navigation_item_icon, "field 'navigationIcon'", ImageView.class);
    target.navigationText = Utils.findRequiredViewAsType(source, R.id.navigation_item_text, "field 'navigationText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationIcon = null;
    target.navigationText = null;
  }
}
