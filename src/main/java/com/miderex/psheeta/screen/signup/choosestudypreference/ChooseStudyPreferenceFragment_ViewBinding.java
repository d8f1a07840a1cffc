/*
 * Binds the fragment's list, next button and arrow by id and wires both clickable views to
 * onNextClicked. It keeps the two clicked views so unbind can remove their listeners as well as
 * clear the fields. Lookups are required, so a missing or mistyped view fails when binding.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class ChooseStudyPreferenceFragment_ViewBinding implements Unbinder {
  private ChooseStudyPreferenceFragment target;

  private View view2131296321;

  private View view2131296320;

  @UiThread
  public ChooseStudyPreferenceFragment_ViewBinding(final ChooseStudyPreferenceFragment target,
      View source) {
    this.target = target;

    View view;
    target.studyListRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_list, "field 'studyListRecyclerView'", RecyclerView.class);
    // The same view serves as both the field and the click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.choose_study_next_btn, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.choose_study_next_btn, "field 'nextButton'", TextView.class);
    view2131296321 = view;
    // Debounced listener: a second tap that comes before the main thread re-enables clicks is
    // ignored, so a fast double tap gives one onNextClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_study_next_arrow, "field 'arrow' and method 'onNextClicked'");
    target.arrow = Utils.castView(view, R.id.choose_study_next_arrow, "field 'arrow'", ImageView.class);
    view2131296320 = view;
    // The arrow shares the same handler, so either view advances with the current chosen list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStudyPreferenceFragment target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyListRecyclerView = null;
    target.nextButton = null;
    target.arrow = null;

    // Listeners are removed so the views no longer reference the fragment.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
