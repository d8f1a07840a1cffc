/*
 * Sets the fragment's presenter field from a Provider, taking a value from it on each
 * injectMembers call. The static injectPresenter does the plain assignment, so the field must stay
 * package-visible.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseStudyPreferenceFragment_MembersInjector implements MembersInjector<ChooseStudyPreferenceFragment> {
  private final Provider<ChooseStudyPreferenceContract.Presenter> presenterProvider;

  public ChooseStudyPreferenceFragment_MembersInjector(Provider<ChooseStudyPreferenceContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseStudyPreferenceFragment> create(Provider<ChooseStudyPreferenceContract.Presenter> presenterProvider) {
    return new ChooseStudyPreferenceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseStudyPreferenceFragment instance) {
    // One Provider.get per injection; whether that gives a new or a shared presenter depends on
    // the binding behind the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseStudyPreferenceFragment instance,
      ChooseStudyPreferenceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
