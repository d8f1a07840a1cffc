/*
 * Sets ChatView's list field from a source view when constructed and clears it again in unbind, so
 * one instance serves exactly one target.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class ChatView_ViewBinding implements Unbinder {
  private ChatView target;

  @UiThread
  public ChatView_ViewBinding(ChatView target, View source) {
    this.target = target;

    // The lookup throws when friends_info is absent from source or is not a RecyclerView, so a
    // wrong layout fails at bind time.
    target.friendsInfoList = Utils.findRequiredViewAsType(source, R.id.friends_info, "field 'friendsInfoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatView target = this.target;
    // Clearing target on the first call means a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendsInfoList = null;
  }
}
