/*
 * Looks up the fourteen views the fragment declares and stores them into its fields, then nulls
 * them again on unbind. The fragment gets an instance from ButterKnife.bind and holds it as its
 * Unbinder. The only state is the target reference, which also records whether the bindings are
 * still live.
 */
package com.miderex.psheeta.screen.main.views.userrank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class UserRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses null as its already-cleared marker.
   */
  private UserRankFragment target;

  @UiThread
  public UserRankFragment_ViewBinding(UserRankFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing from the inflated
    // view or has another type. A layout change therefore fails at bind time rather than in a
    // later setter.
    target.rankFirst = Utils.findRequiredViewAsType(source, R.id.rank_first, "field 'rankFirst'", ImageView.class);
    target.firstDivider = Utils.findRequiredViewAsType(source, R.id.first_divider, "field 'firstDivider'", ImageView.class);
    target.rankSecond = Utils.findRequiredViewAsType(source, R.id.rank_second, "field 'rankSecond'", ImageView.class);
    target.secondDivider = Utils.findRequiredViewAsType(source, R.id.second_divider, "field 'secondDivider'", ImageView.class);
    target.rankThird = Utils.findRequiredViewAsType(source, R.id.rank_third, "field 'rankThird'", ImageView.class);
    target.thirdDivider = Utils.findRequiredViewAsType(source, R.id.third_divider, "field 'thirdDivider'", ImageView.class);
    target.rankFourth = Utils.findRequiredViewAsType(source, R.id.rank_fourth, "field 'rankFourth'", ImageView.class);
    target.fourthDivider = Utils.findRequiredViewAsType(source, R.id.fourth_divider, "field 'fourthDivider'", ImageView.class);
    target.rankFifth = Utils.findRequiredViewAsType(source, R.id.rank_fifth, "field 'rankFifth'", ImageView.class);
    target.firstTxt = Utils.findRequiredViewAsType(source, R.id.rank_first_txt, "field 'firstTxt'", TextView.class);
    target.secondTxt = Utils.findRequiredViewAsType(source, R.id.rank_second_txt, "field 'secondTxt'", TextView.class);
    target.thirdTxt = Utils.findRequiredViewAsType(source, R.id.rank_third_txt, "field 'thirdTxt'", TextView.class);
    target.fourthTxt = Utils.findRequiredViewAsType(source, R.id.rank_fourth_txt, "field 'fourthTxt'", TextView.class);
    target.fifthTxt = Utils.findRequiredViewAsType(source, R.id.rank_fifth_txt, "field 'fifthTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRankFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding object no longer holds the fragment once unbind returns.
    this.target = null;

    // Nulling the fields releases the views so they can be collected after the hierarchy is
    // discarded.
    target.rankFirst = null;
    target.firstDivider = null;
    target.rankSecond = null;
    target.secondDivider = null;
    target.rankThird = null;
    target.thirdDivider = null;
    target.rankFourth = null;
    target.fourthDivider = null;
    target.rankFifth = null;
    target.firstTxt = null;
    target.secondTxt = null;
    target.thirdTxt = null;
    target.fourthTxt = null;
    target.fifthTxt = null;
  }
}
