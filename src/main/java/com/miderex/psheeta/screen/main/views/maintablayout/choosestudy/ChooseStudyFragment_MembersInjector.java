/*
 * Sets the fragment's presenter field from a Provider: injectMembers asks the provider for a
 * presenter on each call and hands it to the static injectPresenter, which does the field
 * assignment itself.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseStudyFragment_MembersInjector implements MembersInjector<ChooseStudyFragment> {
  private final Provider<ChooseStudyContract.Presenter> presenterProvider;

  public ChooseStudyFragment_MembersInjector(
      Provider<ChooseStudyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseStudyFragment> create(
      Provider<ChooseStudyContract.Presenter> presenterProvider) {
    return new ChooseStudyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseStudyFragment instance) {
    // Each call asks the provider anew, so whether several injections share one presenter depends
    // on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChooseStudyFragment instance, ChooseStudyContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
