/*
 * Returns the view held by the module on every get, failing if it is null. No provider is needed
 * because the module already holds the view passed to its constructor.
 */
package com.miderex.psheeta.screen.main.views.userrank.injection;

import com.miderex.psheeta.screen.main.views.userrank.UserRankContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRankModule_ProvidesViewFactory implements Factory<UserRankContract.View> {
  private final UserRankModule module;

  public UserRankModule_ProvidesViewFactory(UserRankModule module) {
    this.module = module;
  }

  @Override
  public UserRankContract.View get() {
    // A module built with a null view fails here with this message, rather than later inside the
    // presenter.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserRankModule_ProvidesViewFactory create(UserRankModule module) {
    return new UserRankModule_ProvidesViewFactory(module);
  }

  public static UserRankContract.View proxyProvidesView(UserRankModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
