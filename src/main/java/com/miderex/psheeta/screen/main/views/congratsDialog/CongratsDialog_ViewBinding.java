/*
 * Connects a CongratsDialog to its views. The constructor finds the four display views by id,
 * casts them into the dialog's fields, and attaches click listeners that call close and share.
 * Every lookup is required, so a missing id fails at bind time with a message naming the field or
 * method. unbind undoes this once by nulling the fields and removing the listeners.
 */
package com.miderex.psheeta.screen.main.views.congratsDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class CongratsDialog_ViewBinding implements Unbinder {
  private CongratsDialog target;

  private View closeBtnView;
  private View shareView;

  @UiThread
  public CongratsDialog_ViewBinding(CongratsDialog target, View source) {
    this.target = target;

    target.rankImg = Utils.findRequiredViewAsType(source, R.id.popup_rank_img, "field 'rankImg'", ImageView.class);
    target.titleTxv = Utils.findRequiredViewAsType(source, R.id.popup_title, "field 'titleTxv'", TextView.class);
    target.subTitleTxv = Utils.findRequiredViewAsType(source, R.id.popup_subtitle, "field 'subTitleTxv'", TextView.class);
    target.pointsTxv = Utils.findRequiredViewAsType(source, R.id.popup_points, "field 'pointsTxv'", TextView.class);
    closeBtnView = Utils.findRequiredView(source, R.id.popup_close_btn, "method 'close'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a fast double tap calls close only once.
    closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    shareView = Utils.findRequiredView(source, R.id.popup_share, "method 'share'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratsDialog target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankImg = null;
    target.titleTxv = null;
    target.subTitleTxv = null;
    target.pointsTxv = null;

    // Removing the listeners stops these views from calling back into a dialog whose bindings are
    // cleared.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
