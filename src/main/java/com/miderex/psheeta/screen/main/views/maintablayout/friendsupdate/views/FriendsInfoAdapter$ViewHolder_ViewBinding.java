/*
 * Fills the four view fields of an adapter row holder from the row's view and nulls them in
 * unbind, so the holder stops referencing those views; unbind may run only once per binding.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class FriendsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendsInfoAdapter.ViewHolder target;

  @UiThread
  public FriendsInfoAdapter$ViewHolder_ViewBinding(FriendsInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or the view has another type, so a row
    // layout lacking any of the four fails on construction.
    target.rankImg = Utils.findRequiredViewAsType(source, R.id.user_info_rank_img, "field 'rankImg'", ImageView.class);
    target.nameAndRank = Utils.findRequiredViewAsType(source, R.id.user_info_name_and_rank, "field 'nameAndRank'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.user_info_status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.user_info_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsInfoAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call throws here instead of nulling them
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankImg = null;
    target.nameAndRank = null;
    target.status = null;
    target.time = null;
  }
}
