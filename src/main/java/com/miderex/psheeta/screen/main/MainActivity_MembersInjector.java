/*
 * Sets MainActivity's presenter field from a provider. injectMembers fetches one presenter per
 * call and hands it to injectPresenter, which only assigns the field. injectPresenter can also be
 * called directly with an existing presenter.
 */
package com.miderex.psheeta.screen.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityContract.Presenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainActivityContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityContract.Presenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MainActivity instance, MainActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
