/*
 * Supplies the FriendsUpdateContract.View held by a FriendsUpdateModule; every get call returns
 * the object the module was built with, after a non-null check.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendsUpdateModule_ProvidesViewFactory implements Factory<FriendsUpdateContract.View> {
  private final FriendsUpdateModule module;

  public FriendsUpdateModule_ProvidesViewFactory(FriendsUpdateModule module) {  
    this.module = module;
  }

  /**
   * The check happens per call, not when the factory is made, so a module built with a null view
   * fails only on first request.
   */
  @Override
  public FriendsUpdateContract.View get() {    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FriendsUpdateModule_ProvidesViewFactory create(FriendsUpdateModule module) {  
    return new FriendsUpdateModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link FriendsUpdateModule#providesView()}. */
  public static FriendsUpdateContract.View proxyProvidesView(FriendsUpdateModule instance) {    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
