/*
 * Connects PickTimeDialog's fields and click handlers to views found under a source view. It fills
 * the two RecyclerView fields and gives six buttons DebouncingOnClickListeners that call the
 * dialog's methods. Each button is kept in a field so unbind can detach its listener. unbind
 * clears the target, the fields and the listeners in one pass.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class PickTimeDialog_ViewBinding implements Unbinder {
  /**
   * A null target marks that unbind has already run.
   */
  private PickTimeDialog target;

  private View view2131296396;

  private View view2131296394;

  private View view2131296442;

  private View view2131296441;

  private View view2131296332;

  private View view2131296465;

  @UiThread
  public PickTimeDialog_ViewBinding(final PickTimeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the member in that error.
    target.hoursRecyclerView = Utils.findRequiredViewAsType(source, R.id.hours_recycler_view, "field 'hoursRecyclerView'", RecyclerView.class);
    target.minutesRecyclerView = Utils.findRequiredViewAsType(source, R.id.minute_recycler_view, "field 'minutesRecyclerView'", RecyclerView.class);
    // The shared local view is reassigned for each button, so each one is also copied into its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.hours_up, "method 'hoursUpClick'");
    view2131296396 = view;
    // DebouncingOnClickListener passes clicks to doClick while filtering rapid repeats; each
    // handler just forwards to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hoursUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hours_down, "method 'hoursDownClick'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hoursDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.minutes_up, "method 'minutesUpClick'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minutesUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.minutes_down, "method 'minutesDownClick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minutesDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_select_time, "method 'closeDialog'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_select_time, "method 'okAndCloseDialog'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okAndCloseDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickTimeDialog target = this.target;
    // A second call to unbind throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.hoursRecyclerView = null;
    target.minutesRecyclerView = null;

    // Removing each listener drops its anonymous class's reference to the dialog before the field
    // is cleared.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
