/*
 * Produces the Presenter binding by fetching a UserRankPresenter from its provider and passing it
 * through the module's providesPresenter, rejecting a null result. create builds the factory from
 * a module and a provider. The static proxy performs the same conversion for a presenter already
 * in hand.
 */
package com.miderex.psheeta.screen.main.views.userrank.injection;

import com.miderex.psheeta.screen.main.views.userrank.UserRankContract;
import com.miderex.psheeta.screen.main.views.userrank.UserRankPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRankModule_ProvidesPresenterFactory
    implements Factory<UserRankContract.Presenter> {
  private final UserRankModule module;

  private final Provider<UserRankPresenter> presenterProvider;

  public UserRankModule_ProvidesPresenterFactory(
      UserRankModule module, Provider<UserRankPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserRankContract.Presenter get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserRankModule_ProvidesPresenterFactory create(
      UserRankModule module, Provider<UserRankPresenter> presenterProvider) {
    return new UserRankModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /**
   * Needs no factory instance, so a caller already holding the module and a presenter can skip the
   * provider.
   */
  public static UserRankContract.Presenter proxyProvidesPresenter(
      UserRankModule instance, UserRankPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
