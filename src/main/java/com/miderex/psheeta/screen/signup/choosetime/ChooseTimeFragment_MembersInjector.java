/*
 * Dagger members injector for ChooseTimeFragment. injectMembers takes a presenter from its
 * provider and writes it straight into the fragment's presenter field, which must therefore be
 * visible within this package.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseTimeFragment_MembersInjector implements MembersInjector<ChooseTimeFragment> {
  private final Provider<ChooseTimeContract.Presenter> presenterProvider;

  public ChooseTimeFragment_MembersInjector(Provider<ChooseTimeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseTimeFragment> create(
      Provider<ChooseTimeContract.Presenter> presenterProvider) {
    return new ChooseTimeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseTimeFragment instance) {
    // Calls the provider once for each fragment injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseTimeFragment instance,
      ChooseTimeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
