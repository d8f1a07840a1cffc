/*
 * Binds the views of one study category card to its StudyTypeAdapter.ViewHolder and wires their
 * clicks. The constructor looks up each view by id in the card's root and stores it in the
 * holder's field. For five of those views it also keeps a reference and installs a debounced click
 * listener that calls onReadMoreClick on the holder. unbind reverses this: it clears the holder's
 * fields and removes those listeners, and it may run only once.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class StudyTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private StudyTypeAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the other
   * four clickable fields below.
   */
  private View titleClickable;

  private View bookImageClickable;

  private View bookBackgroundClickable;

  private View progressBarClickable;

  private View readMoreButtonClickable;

  @UiThread
  public StudyTypeAdapter$ViewHolder_ViewBinding(final StudyTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field and method when the id
    // is missing from the inflated layout, so a layout change that drops one of these ids breaks
    // card creation.
    view = Utils.findRequiredView(source, R.id.study_type_title, "field 'title' and method 'onReadMoreClick'");
    target.title = Utils.castView(view, R.id.study_type_title, "field 'title'", TextView.class);
    titleClickable = view;
    // The debouncing listener ignores further clicks until a posted reset has run on the main
    // thread, so quick repeated taps on a card part call onReadMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_img, "field 'bookImage' and method 'onReadMoreClick'");
    target.bookImage = Utils.castView(view, R.id.book_img, "field 'bookImage'", ImageView.class);
    bookImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_background, "field 'bookBackground' and method 'onReadMoreClick'");
    target.bookBackground = Utils.castView(view, R.id.book_background, "field 'bookBackground'", ImageView.class);
    bookBackgroundClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.study_type_progress, "field 'progressBar' and method 'onReadMoreClick'");
    target.progressBar = Utils.castView(view, R.id.study_type_progress, "field 'progressBar'", ProgressBar.class);
    progressBarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMoreClick();
      }
    });
    // These four views get no listener. Only the title, both book images, the progress bar and the
    // read more button react to taps.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.study_subtitles_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.card = Utils.findRequiredView(source, R.id.card_study, "field 'card'");
    target.studyTypeInnerLayout = Utils.findRequiredViewAsType(source, R.id.study_type_inner_layout, "field 'studyTypeInnerLayout'", ConstraintLayout.class);
    target.bookNameAndImageContainer = Utils.findRequiredViewAsType(source, R.id.book_name_and_image_container, "field 'bookNameAndImageContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.read_more_button, "field 'readMoreTextView' and method 'onReadMoreClick'");
    target.readMoreTextView = Utils.castView(view, R.id.read_more_button, "field 'readMoreTextView'", TextView.class);
    readMoreButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTypeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here, before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bookImage = null;
    target.bookBackground = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.card = null;
    target.studyTypeInnerLayout = null;
    target.bookNameAndImageContainer = null;
    target.readMoreTextView = null;

    // Each listener captures the holder as target, so it is removed to stop the view from keeping
    // the holder reachable.
    titleClickable.setOnClickListener(null);
    titleClickable = null;
    bookImageClickable.setOnClickListener(null);
    bookImageClickable = null;
    bookBackgroundClickable.setOnClickListener(null);
    bookBackgroundClickable = null;
    progressBarClickable.setOnClickListener(null);
    progressBarClickable = null;
    readMoreButtonClickable.setOnClickListener(null);
    readMoreButtonClickable = null;
  }
}
