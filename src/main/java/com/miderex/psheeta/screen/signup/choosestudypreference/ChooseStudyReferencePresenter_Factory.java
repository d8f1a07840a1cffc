/*
 * Builds a new ChooseStudyReferencePresenter on every get call, pulling the view, repo and both
 * schedulers from their providers at that moment. The providers are fixed at construction, and
 * create is a static shortcut for the constructor.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ChooseStudyReferencePresenter_Factory implements Factory<ChooseStudyReferencePresenter> {
  private final Provider<ChooseStudyPreferenceContract.View> viewProvider;

  private final Provider<ChooseStudyPreferenceContract.Repo> repoProvider;

  /**
   * Supplies the presenter's subscribeScheduler argument; it comes before the observe provider, as
   * in the presenter's constructor.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ChooseStudyReferencePresenter_Factory(Provider<ChooseStudyPreferenceContract.View> viewProvider, Provider<ChooseStudyPreferenceContract.Repo> repoProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ChooseStudyReferencePresenter get() {
    // Arguments follow the constructor order, subscribe scheduler before observe scheduler, so
    // swapping them would swap which scheduler fills each role.
    return new ChooseStudyReferencePresenter(viewProvider.get(), repoProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static ChooseStudyReferencePresenter_Factory create(Provider<ChooseStudyPreferenceContract.View> viewProvider, Provider<ChooseStudyPreferenceContract.Repo> repoProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new ChooseStudyReferencePresenter_Factory(viewProvider, repoProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
