/*
 * Connects a ChooseStudyFragment to its inflated layout: the constructor looks up each required
 * view by id, casts it to the field's type, stores it on the fragment, and attaches click
 * listeners that call the fragment's play methods. unbind reverses this, clearing every field and
 * detaching both listeners, and may run only once per binding. The two view fields keep the
 * clickable views so their listeners can be removed later.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;
import com.miderex.psheeta.util.CostumeCircleProgressView;

public class ChooseStudyFragment_ViewBinding implements Unbinder {
  private ChooseStudyFragment target;

  /**
   * Keeps the daily image so unbind can remove its click listener.
   */
  private View view2131296346;

  /**
   * Keeps the yesterday image so unbind can remove its click listener.
   */
  private View view2131296409;

  @UiThread
  public ChooseStudyFragment_ViewBinding(final ChooseStudyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout; the quoted text names the
    // field in that error message.
    target.dailyProgress = Utils.findRequiredViewAsType(source, R.id.daily_progress, "field 'dailyProgress'", CostumeCircleProgressView.class);
    target.dailyText = Utils.findRequiredViewAsType(source, R.id.daily_today_text, "field 'dailyText'", TextView.class);
    target.lastStudyProgress = Utils.findRequiredViewAsType(source, R.id.last_study_progress, "field 'lastStudyProgress'", CostumeCircleProgressView.class);
    // One lookup serves both the imgDaily field and its click handler; castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.daily_study_img, "field 'imgDaily' and method 'playTodayStudy'");
    target.imgDaily = Utils.castView(view, R.id.daily_study_img, "field 'imgDaily'", ImageView.class);
    view2131296346 = view;
    // A debouncing listener ignores rapid repeat taps; doClick forwards to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTodayStudy();
      }
    });
    view = Utils.findRequiredView(source, R.id.last_study_img, "field 'imgLast' and method 'playYesterdayStudy'");
    // No cast here because imgLast is declared as a plain View.
    target.imgLast = view;
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playYesterdayStudy();
      }
    });
    target.lastTextImg = Utils.findRequiredView(source, R.id.last_study_text, "field 'lastTextImg'");
    target.lastWrapper = Utils.findRequiredView(source, R.id.yesterday_text_play_wrapper, "field 'lastWrapper'");
    target.lastPlayIcon = Utils.findRequiredView(source, R.id.play_yesterday_study, "field 'lastPlayIcon'");
    // last_study_img is looked up again, so the same view object sits in imgLast and in
    // yesterdayViews; the list order follows the ids in the fragment's BindViews annotation.
    target.yesterdayViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.last_study_img, "field 'yesterdayViews'"), 
        Utils.findRequiredView(source, R.id.last_study_text, "field 'yesterdayViews'"), 
        Utils.findRequiredView(source, R.id.yesterday_text_play_wrapper, "field 'yesterdayViews'"), 
        Utils.findRequiredView(source, R.id.play_yesterday_study, "field 'yesterdayViews'"), 
        Utils.findRequiredView(source, R.id.last_study_progress, "field 'yesterdayViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStudyFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyProgress = null;
    target.dailyText = null;
    target.lastStudyProgress = null;
    target.imgDaily = null;
    target.imgLast = null;
    target.lastTextImg = null;
    target.lastWrapper = null;
    target.lastPlayIcon = null;
    target.yesterdayViews = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
