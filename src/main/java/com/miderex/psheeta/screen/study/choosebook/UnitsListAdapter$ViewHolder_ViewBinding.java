/*
 * Binds a UnitsListAdapter row holder's unitTitle from the row view and clears it on unbind. A
 * second unbind throws, because the target is already cleared.
 */
package com.miderex.psheeta.screen.study.choosebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class UnitsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitsListAdapter.ViewHolder target;

  @UiThread
  public UnitsListAdapter$ViewHolder_ViewBinding(UnitsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Uses the same book_name_txv id as the book rows, because both adapters inflate
    // choose_other_book_list_item.
    target.unitTitle = Utils.findRequiredViewAsType(source, R.id.book_name_txv, "field 'unitTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTitle = null;
  }
}
