/*
 * Builds StudyPresenter instances for Dagger from five providers: the view, the repository, the
 * resource helper and two schedulers. get() asks every provider for a value on each call, so each
 * call yields a new presenter built from whatever those providers hand out. newStudyPresenter
 * skips the providers for callers that already hold the dependencies.
 */
package com.miderex.psheeta.screen.study;

import com.miderex.psheeta.util.ResourceInterface;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class StudyPresenter_Factory implements Factory<StudyPresenter> {
  private final Provider<StudyContract.View> viewProvider;

  private final Provider<StudyContract.Repo> repoProvider;

  private final Provider<ResourceInterface> resourceConvertUtilProvider;

  /**
   * The two Scheduler providers share a type, so only their position tells them apart. Swapping
   * them still compiles but exchanges the subscribe and observe schedulers.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public StudyPresenter_Factory(
      Provider<StudyContract.View> viewProvider,
      Provider<StudyContract.Repo> repoProvider,
      Provider<ResourceInterface> resourceConvertUtilProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.resourceConvertUtilProvider = resourceConvertUtilProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public StudyPresenter get() {
    // Arguments must stay in the order of the StudyPresenter constructor.
    return new StudyPresenter(
        viewProvider.get(),
        repoProvider.get(),
        resourceConvertUtilProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static StudyPresenter_Factory create(
      Provider<StudyContract.View> viewProvider,
      Provider<StudyContract.Repo> repoProvider,
      Provider<ResourceInterface> resourceConvertUtilProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new StudyPresenter_Factory(
        viewProvider, repoProvider, resourceConvertUtilProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static StudyPresenter newStudyPresenter(
      StudyContract.View view,
      StudyContract.Repo repo,
      ResourceInterface resourceConvertUtil,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    return new StudyPresenter(
        view, repo, resourceConvertUtil, subscribeScheduler, observeScheduler);
  }
}
