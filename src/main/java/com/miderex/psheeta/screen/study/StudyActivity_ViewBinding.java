/*
 * Looks up every view that StudyActivity uses in its layout and stores each one in a field of the
 * activity, then clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set before it runs. The
 * two-argument constructor searches any root it is given. Single fields and grouped lists are
 * filled in one pass, and several views can be reached both ways, so a field and a list can hold
 * the same View object. unbind may run at most once per binding.
 */
package com.miderex.psheeta.screen.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.miderex.psheeta.R;

import me.relex.circleindicator.CircleIndicator;

public class StudyActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields. It is set to null once unbinding happens, which is
   * how a second unbind is detected.
   */
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Uses the decor view as the search root, so setContentView must have been called first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view is not of the requested class. A layout change therefore
    // fails here rather than as a later null.
    target.basicImg = Utils.findRequiredViewAsType(source, R.id.basic_img, "field 'basicImg'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.bookBtn = Utils.findRequiredViewAsType(source, R.id.book_btn, "field 'bookBtn'", ImageView.class);
    target.studyTitleTxv = Utils.findRequiredViewAsType(source, R.id.study_title_txv, "field 'studyTitleTxv'", TextView.class);
    target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.play_pause_btn, "field 'playPauseBtn'", ImageView.class);
    target.rewindBack10 = Utils.findRequiredViewAsType(source, R.id.rewind_10_btn, "field 'rewindBack10'", ImageView.class);
    target.playSeekbar = Utils.findRequiredViewAsType(source, R.id.play_seekbar, "field 'playSeekbar'", AppCompatSeekBar.class);
    target.lessonNameAndLecture = Utils.findRequiredViewAsType(source, R.id.lesson_name_and_lecture, "field 'lessonNameAndLecture'", TextView.class);
    target.lessonCurrentTimeAndTotal = Utils.findRequiredViewAsType(source, R.id.lesson_current_time_and_total, "field 'lessonCurrentTimeAndTotal'", TextView.class);
    target.nextLessonBtn = Utils.findRequiredViewAsType(source, R.id.next_lesson_btn, "field 'nextLessonBtn'", TextView.class);
    target.nextUnitBtn = Utils.findRequiredViewAsType(source, R.id.next_unit_btn, "field 'nextUnitBtn'", TextView.class);
    target.nextSubcategoryBtn = Utils.findRequiredViewAsType(source, R.id.next_subcategory_btn, "field 'nextSubcategoryBtn'", TextView.class);
    target.logoDedication = Utils.findRequiredViewAsType(source, R.id.logo_dedication, "field 'logoDedication'", ImageView.class);
    target.textDedication = Utils.findRequiredViewAsType(source, R.id.text_dedication, "field 'textDedication'", TextView.class);
    // Bound as a plain View, so no type is checked for image_color; the same holds for measureView
    // and textContainer.
    target.imageColor = Utils.findRequiredView(source, R.id.image_color, "field 'imageColor'");
    target.textViewPager = Utils.findRequiredViewAsType(source, R.id.text_viewpager, "field 'textViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.text_circleindicator, "field 'indicator'", CircleIndicator.class);
    target.measureView = Utils.findRequiredView(source, R.id.view_to_measure, "field 'measureView'");
    target.lowerToolbarExpandShrinkBtn = Utils.findRequiredViewAsType(source, R.id.lower_toolbar_expand_shrink_btn, "field 'lowerToolbarExpandShrinkBtn'", ImageView.class);
    // This seek bar instance also appears in both the lowerToolbar list and the
    // textSizeChangeViews list below.
    target.lowerToolbarSeekBar = Utils.findRequiredViewAsType(source, R.id.lower_toolbar_seekbar, "field 'lowerToolbarSeekBar'", AppCompatSeekBar.class);
    target.textContainer = Utils.findRequiredView(source, R.id.text_container, "field 'textContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.lowerToolbarGmaraBtn = Utils.findRequiredViewAsType(source, R.id.lower_toolbar_gmara_view_btn, "field 'lowerToolbarGmaraBtn'", ImageView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_container, "field 'pdfView'", PDFView.class);
    // Unlike the other lookups this calls findViewById directly, so textCardView is null, not an
    // error, when the layout has no text_card_view.
    target.textCardView = source.findViewById(R.id.text_card_view);
    // Groups view_to_measure, the indicator and the pager. These are the same instances already
    // held in measureView, indicator and textViewPager, so changing them through the list also
    // changes what those fields see.
    target.textViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_to_measure, "field 'textViews'"), 
        Utils.findRequiredView(source, R.id.text_circleindicator, "field 'textViews'"), 
        Utils.findRequiredView(source, R.id.text_viewpager, "field 'textViews'"));
    // Includes the expand/shrink button and the seek bar, which are also bound to their own fields
    // above.
    target.lowerToolbar = Utils.listOf(
        Utils.findRequiredView(source, R.id.lower_toolbar_container, "field 'lowerToolbar'"), 
        Utils.findRequiredView(source, R.id.lower_toolbar_small_letter, "field 'lowerToolbar'"), 
        Utils.findRequiredView(source, R.id.lower_toolbar_big_letter, "field 'lowerToolbar'"), 
        Utils.findRequiredView(source, R.id.lower_toolbar_expand_shrink_btn, "field 'lowerToolbar'"), 
        Utils.findRequiredView(source, R.id.lower_toolbar_seekbar, "field 'lowerToolbar'"));
    // Holds the playback controls, each of which is also bound to its own field above.
    target.studyingViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.play_pause_btn, "field 'studyingViews'"), 
        Utils.findRequiredView(source, R.id.play_seekbar, "field 'studyingViews'"), 
        Utils.findRequiredView(source, R.id.lesson_current_time_and_total, "field 'studyingViews'"), 
        Utils.findRequiredView(source, R.id.lesson_name_and_lecture, "field 'studyingViews'"), 
        Utils.findRequiredView(source, R.id.rewind_10_btn, "field 'studyingViews'"));
    target.chooseOtherViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.next_lesson_btn, "field 'chooseOtherViews'"), 
        Utils.findRequiredView(source, R.id.next_subcategory_btn, "field 'chooseOtherViews'"), 
        Utils.findRequiredView(source, R.id.next_unit_btn, "field 'chooseOtherViews'"));
    target.titleViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.back_btn, "field 'titleViews'"), 
        Utils.findRequiredView(source, R.id.book_btn, "field 'titleViews'"), 
        Utils.findRequiredView(source, R.id.study_title_txv, "field 'titleViews'"));
    // lower_toolbar_small_letter and lower_toolbar_big_letter are reachable only through lists;
    // neither has a single field.
    target.textSizeChangeViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.lower_toolbar_small_letter, "field 'textSizeChangeViews'"), 
        Utils.findRequiredView(source, R.id.lower_toolbar_big_letter, "field 'textSizeChangeViews'"), 
        Utils.findRequiredView(source, R.id.lower_toolbar_seekbar, "field 'textSizeChangeViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer keeps the activity reachable.
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object lives on.
    // Code that uses these fields after unbind sees null.
    target.basicImg = null;
    target.backBtn = null;
    target.bookBtn = null;
    target.studyTitleTxv = null;
    target.playPauseBtn = null;
    target.rewindBack10 = null;
    target.playSeekbar = null;
    target.lessonNameAndLecture = null;
    target.lessonCurrentTimeAndTotal = null;
    target.nextLessonBtn = null;
    target.nextUnitBtn = null;
    target.nextSubcategoryBtn = null;
    target.logoDedication = null;
    target.textDedication = null;
    target.imageColor = null;
    target.textViewPager = null;
    target.indicator = null;
    target.measureView = null;
    target.lowerToolbarExpandShrinkBtn = null;
    target.lowerToolbarSeekBar = null;
    target.textContainer = null;
    target.progressBar = null;
    target.lowerToolbarGmaraBtn = null;
    target.pdfView = null;
    target.textCardView = null;
    target.textViews = null;
    target.lowerToolbar = null;
    target.studyingViews = null;
    target.chooseOtherViews = null;
    target.titleViews = null;
    target.textSizeChangeViews = null;
  }
}
