/*
 * Sets a StudyStatusFragment's presenter from a provider. injectMembers asks the provider for a
 * presenter on each call, and the static injectPresenter writes the fragment's package-visible
 * field directly.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyStatusFragment_MembersInjector implements MembersInjector<StudyStatusFragment> {
  private final Provider<StudyStatusContract.Presenter> presenterProvider;

  public StudyStatusFragment_MembersInjector(
      Provider<StudyStatusContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudyStatusFragment> create(
      Provider<StudyStatusContract.Presenter> presenterProvider) {
    return new StudyStatusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudyStatusFragment instance) {
    // Whether each get returns a new presenter or a shared one depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StudyStatusFragment instance,
      StudyStatusContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
