/*
 * Builds EditStudyOrderPresenter instances for Dagger. get takes a repository and a view from
 * their providers and calls the package-private constructor. create wraps the two providers, and
 * newEditStudyOrderPresenter builds a presenter directly from ready objects. Each presenter built
 * this way starts the constructor's daily-minutes subscription.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditStudyOrderPresenter_Factory implements Factory<EditStudyOrderPresenter> {
  private final Provider<EditStudyOrderContract.Repo> repoProvider;

  private final Provider<EditStudyOrderContract.View> viewProvider;

  public EditStudyOrderPresenter_Factory(
      Provider<EditStudyOrderContract.Repo> repoProvider,
      Provider<EditStudyOrderContract.View> viewProvider) {
    this.repoProvider = repoProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EditStudyOrderPresenter get() {
    // Each call builds a new presenter; any reuse comes from the scope the component applies, not
    // from this factory.
    return new EditStudyOrderPresenter(repoProvider.get(), viewProvider.get());
  }

  public static EditStudyOrderPresenter_Factory create(
      Provider<EditStudyOrderContract.Repo> repoProvider,
      Provider<EditStudyOrderContract.View> viewProvider) {
    return new EditStudyOrderPresenter_Factory(repoProvider, viewProvider);
  }

  public static EditStudyOrderPresenter newEditStudyOrderPresenter(
      EditStudyOrderContract.Repo repo, EditStudyOrderContract.View view) {
    return new EditStudyOrderPresenter(repo, view);
  }
}
