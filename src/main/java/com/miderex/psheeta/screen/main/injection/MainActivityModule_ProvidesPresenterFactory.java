/*
 * Turns a MainActivityPresenter from its provider into the Presenter contract by calling the
 * module's method each time get is called. The static proxy does the same for a presenter the
 * caller already holds. Both throw a NullPointerException with the message shown if the module
 * returns null.
 */
package com.miderex.psheeta.screen.main.injection;

import com.miderex.psheeta.screen.main.MainActivityContract;
import com.miderex.psheeta.screen.main.MainActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Presenter binding through MainActivityModule.providesPresenter.
 */
public final class MainActivityModule_ProvidesPresenterFactory
    implements Factory<MainActivityContract.Presenter> {
  private final MainActivityModule module;

  /**
   * Asked once on every get, so whether callers share one presenter depends on how this provider
   * is scoped, not on this class.
   */
  private final Provider<MainActivityPresenter> presenterProvider;

  public MainActivityModule_ProvidesPresenterFactory(
      MainActivityModule module, Provider<MainActivityPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainActivityContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvidesPresenterFactory create(
      MainActivityModule module, Provider<MainActivityPresenter> presenterProvider) {
    return new MainActivityModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  public static MainActivityContract.Presenter proxyProvidesPresenter(
      MainActivityModule instance, MainActivityPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
