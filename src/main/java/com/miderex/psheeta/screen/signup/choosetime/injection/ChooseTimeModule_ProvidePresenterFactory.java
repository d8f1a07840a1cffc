/*
 * Dagger factory that turns a ChooseTimePresenter from its provider into the
 * ChooseTimeContract.Presenter binding by passing it through ChooseTimeModule.providePresenter.
 * get() pulls a presenter on every call, and both get() and the static proxy reject a null result.
 */
package com.miderex.psheeta.screen.signup.choosetime.injection;

import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseTimeModule_ProvidePresenterFactory
    implements Factory<ChooseTimeContract.Presenter> {
  private final ChooseTimeModule module;

  private final Provider<ChooseTimePresenter> presenterProvider;

  public ChooseTimeModule_ProvidePresenterFactory(
      ChooseTimeModule module, Provider<ChooseTimePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChooseTimeContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message if providePresenter returns
    // null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseTimeModule_ProvidePresenterFactory create(
      ChooseTimeModule module, Provider<ChooseTimePresenter> presenterProvider) {
    return new ChooseTimeModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Same conversion for callers that already hold a presenter instance, so the provider is
   * skipped.
   */
  public static ChooseTimeContract.Presenter proxyProvidePresenter(
      ChooseTimeModule instance, ChooseTimePresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
