/*
 * Assigns the fragment's presenter from a Dagger Provider: injectMembers gets a presenter and
 * passes it to injectPresenter. The field is package-private, so this class, in the same package,
 * writes it directly.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditStudyOrderFragment_MembersInjector
    implements MembersInjector<EditStudyOrderFragment> {
  private final Provider<EditStudyOrderContract.Presenter> presenterProvider;

  public EditStudyOrderFragment_MembersInjector(
      Provider<EditStudyOrderContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditStudyOrderFragment> create(
      Provider<EditStudyOrderContract.Presenter> presenterProvider) {
    return new EditStudyOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditStudyOrderFragment instance) {
    // Whether Provider.get returns a new or a shared presenter depends on the scope of the
    // binding, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EditStudyOrderFragment instance, EditStudyOrderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
