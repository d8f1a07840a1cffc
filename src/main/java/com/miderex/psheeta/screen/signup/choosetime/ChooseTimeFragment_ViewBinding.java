/*
 * Binds ChooseTimeFragment's six views from an inflated layout and attaches debounced click
 * listeners that call onCostumeTimeClick and OnNextClick. The three clickable views are also kept
 * in fields so that unbind() can remove their listeners. unbind() nulls the fragment's view fields
 * and may run only once.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class ChooseTimeFragment_ViewBinding implements Unbinder {
  private ChooseTimeFragment target;

  /**
   * Each of these three fields holds a clickable view from binding until unbind, so its listener
   * can be detached there.
   */
  private View view2131296342;

  private View view2131296325;

  private View view2131296326;

  @UiThread
  public ChooseTimeFragment_ViewBinding(final ChooseTimeFragment target, View source) {
    this.target = target;

    View view;
    target.chooseTimeGroup = Utils.findRequiredViewAsType(source, R.id.choose_time_Rgroup, "field 'chooseTimeGroup'", RadioGroup.class);
    // The message names both the field and the method because the view serves both. The lookup
    // throws if the id is missing from the source.
    view = Utils.findRequiredView(source, R.id.costume_time_txv, "field 'costumeTimeTextView' and method 'onCostumeTimeClick'");
    // castView throws if the found view is not a TextView.
    target.costumeTimeTextView = Utils.castView(view, R.id.costume_time_txv, "field 'costumeTimeTextView'", TextView.class);
    view2131296342 = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a double
    // tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCostumeTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time_next_btn, "field 'nextButton' and method 'OnNextClick'");
    target.nextButton = Utils.castView(view, R.id.choose_time_next_btn, "field 'nextButton'", TextView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNextClick();
      }
    });
    // The arrow calls the same OnNextClick as the next label, so either view advances.
    view = Utils.findRequiredView(source, R.id.choose_time_next_arrow, "field 'arrow' and method 'OnNextClick'");
    target.arrow = Utils.castView(view, R.id.choose_time_next_arrow, "field 'arrow'", ImageView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNextClick();
      }
    });
    target.otherRadioButton = Utils.findRequiredViewAsType(source, R.id.other_rdb, "field 'otherRadioButton'", RadioButton.class);
    target.otherTextView = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTimeFragment target = this.target;
    // A second unbind() fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseTimeGroup = null;
    target.costumeTimeTextView = null;
    target.nextButton = null;
    target.arrow = null;
    target.otherRadioButton = null;
    target.otherTextView = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // holds through the captured target.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
