/*
 * Dagger members injector that fills WelcomeFragment's package-private presenter field.
 * injectMembers fetches a presenter from the provider on each call and writes it through
 * injectPresenter.
 */
package com.miderex.psheeta.screen.signup.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<WelcomeContract.Presenter> presenterProvider;

  public WelcomeFragment_MembersInjector(Provider<WelcomeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<WelcomeContract.Presenter> presenterProvider) {
    return new WelcomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      WelcomeFragment instance, WelcomeContract.Presenter presenter) {
    // This is a direct field write, which is why the field in WelcomeFragment cannot be private.
    instance.presenter = presenter;
  }
}
