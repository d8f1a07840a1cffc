/*
 * Factory for the welcome Presenter binding. It draws a WelcomePresenter from its provider and
 * passes it through WelcomeModule.providesPresenter. The static create method wires a module and
 * provider into a new factory. proxyProvidesPresenter makes the same module call on a presenter
 * the caller already holds. Both paths reject a null result.
 */
package com.miderex.psheeta.screen.signup.welcome.injection;

import com.miderex.psheeta.screen.signup.welcome.WelcomeContract;
import com.miderex.psheeta.screen.signup.welcome.WelcomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvidesPresenterFactory implements Factory<WelcomeContract.Presenter> {
  private final WelcomeModule module;

  private final Provider<WelcomePresenter> welcomePresenterProvider;

  public WelcomeModule_ProvidesPresenterFactory(WelcomeModule module,
      Provider<WelcomePresenter> welcomePresenterProvider) {
    this.module = module;
    this.welcomePresenterProvider = welcomePresenterProvider;
  }

  @Override
  public WelcomeContract.Presenter get() {
    // The provider is queried on each get call, so whether the presenter is new or shared depends
    // on that provider's scoping. A null from providesPresenter raises NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.providesPresenter(welcomePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvidesPresenterFactory create(
      WelcomeModule module, Provider<WelcomePresenter> welcomePresenterProvider) {
    return new WelcomeModule_ProvidesPresenterFactory(module, welcomePresenterProvider);
  }

  /** Proxies {@link WelcomeModule#providesPresenter(WelcomePresenter)}. */
  public static WelcomeContract.Presenter proxyProvidesPresenter(
      WelcomeModule instance, WelcomePresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
