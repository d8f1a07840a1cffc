/*
 * Connects a ChooseNewUnitDialog to its views. It fills the title and list fields from the
 * dialog's content and routes taps on the close button to close(). Unbind nulls those fields and
 * detaches the click listener. It may run only once, because a second call finds the target
 * cleared and throws.
 */
package com.miderex.psheeta.screen.study.choosebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class ChooseNewUnitDialog_ViewBinding implements Unbinder {
  private ChooseNewUnitDialog target;

  private View view2131296318;

  @UiThread
  public ChooseNewUnitDialog_ViewBinding(final ChooseNewUnitDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.choose_study_title, "field 'dialogTitle'", TextView.class);
    target.bookList = Utils.findRequiredViewAsType(source, R.id.books_list_rcv, "field 'bookList'", RecyclerView.class);
    // The close view is kept in a field so unbind can remove its listener later. The dialog class
    // has no field for this view.
    view = Utils.findRequiredView(source, R.id.choose_book_close, "method 'close'");
    view2131296318 = view;
    // Debounced, so a quick burst of taps on the close button does not call close() several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseNewUnitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.bookList = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
