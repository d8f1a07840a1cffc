/*
 * Builds StudyStatusPresenter instances for dependency injection from providers of its view, repo
 * and resource converter.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus;

import com.miderex.psheeta.util.ResourceInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyStatusPresenter_Factory implements Factory<StudyStatusPresenter> {
  private final Provider<StudyStatusContract.View> viewProvider;

  private final Provider<StudyStatusContract.Repo> repoProvider;

  private final Provider<ResourceInterface> resourceConverterProvider;

  public StudyStatusPresenter_Factory(
      Provider<StudyStatusContract.View> viewProvider,
      Provider<StudyStatusContract.Repo> repoProvider,
      Provider<ResourceInterface> resourceConverterProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.resourceConverterProvider = resourceConverterProvider;
  }

  @Override
  public StudyStatusPresenter get() {
    return new StudyStatusPresenter(
        viewProvider.get(), repoProvider.get(), resourceConverterProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static StudyStatusPresenter_Factory create(
      Provider<StudyStatusContract.View> viewProvider,
      Provider<StudyStatusContract.Repo> repoProvider,
      Provider<ResourceInterface> resourceConverterProvider) {
    return new StudyStatusPresenter_Factory(viewProvider, repoProvider, resourceConverterProvider);
  }

  /**
   * Builds a presenter directly from ready instances, without going through providers.
   */
  public static StudyStatusPresenter newStudyStatusPresenter(
      StudyStatusContract.View view,
      StudyStatusContract.Repo repo,
      ResourceInterface resourceConverter) {
    return new StudyStatusPresenter(view, repo, resourceConverter);
  }
}
