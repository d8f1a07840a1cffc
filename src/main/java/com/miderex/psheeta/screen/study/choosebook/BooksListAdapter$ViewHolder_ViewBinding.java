/*
 * Binds the book-name TextView of a BooksListAdapter row holder from the row view and clears it on
 * unbind. Unbind works once per binding: it nulls the target first, so a second call throws.
 */
package com.miderex.psheeta.screen.study.choosebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class BooksListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BooksListAdapter.ViewHolder target;

  @UiThread
  public BooksListAdapter$ViewHolder_ViewBinding(BooksListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming field 'bookName', if the row view lacks book_name_txv or it is not a
    // TextView.
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name_txv, "field 'bookName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookName = null;
  }
}
