/*
 * Binds the fragment's six view fields to views found by id in the inflated layout, and later
 * clears them. The constructor fails through Utils.findRequiredViewAsType if an id is missing or
 * has the wrong type, and the error message names the field.
 */
package com.miderex.psheeta.screen.main.views.fullstudystatus.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class FullStudyStatusItemFragment_ViewBinding implements Unbinder {
  private FullStudyStatusItemFragment target;

  @UiThread
  public FullStudyStatusItemFragment_ViewBinding(FullStudyStatusItemFragment target, View source) {
    this.target = target;

    target.studyTypeTitle = Utils.findRequiredViewAsType(source, R.id.study_type_title, "field 'studyTypeTitle'", TextView.class);
    target.studyTypeProgress = Utils.findRequiredViewAsType(source, R.id.study_type_progress, "field 'studyTypeProgress'", ProgressBar.class);
    target.studySubTypesList = Utils.findRequiredViewAsType(source, R.id.study_subtitles_recyclerView, "field 'studySubTypesList'", RecyclerView.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImage'", ImageView.class);
    target.bookBackground = Utils.findRequiredViewAsType(source, R.id.book_background, "field 'bookBackground'", ImageView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more_button, "field 'readMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullStudyStatusItemFragment target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // running again; the fragment then no longer references the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyTypeTitle = null;
    target.studyTypeProgress = null;
    target.studySubTypesList = null;
    target.bookImage = null;
    target.bookBackground = null;
    target.readMore = null;
  }
}
