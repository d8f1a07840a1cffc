/*
 * Creates ChooseStudyPresenter instances from three providers for the view, the repo and the event
 * bus. get asks each provider anew and passes the results to the presenter's constructor, so every
 * call yields a new presenter. create wraps the providers in a factory, and
 * newChooseStudyPresenter builds one presenter directly from ready dependencies.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChooseStudyPresenter_Factory implements Factory<ChooseStudyPresenter> {
  private final Provider<ChooseStudyContract.View> viewProvider;

  private final Provider<ChooseStudyContract.Repo> repoProvider;

  private final Provider<EventBus> eventBusProvider;

  public ChooseStudyPresenter_Factory(
      Provider<ChooseStudyContract.View> viewProvider,
      Provider<ChooseStudyContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ChooseStudyPresenter get() {
    // The provider order must match the constructor's parameter order: view, then repo, then bus.
    return new ChooseStudyPresenter(viewProvider.get(), repoProvider.get(), eventBusProvider.get());
  }

  public static ChooseStudyPresenter_Factory create(
      Provider<ChooseStudyContract.View> viewProvider,
      Provider<ChooseStudyContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider) {
    return new ChooseStudyPresenter_Factory(viewProvider, repoProvider, eventBusProvider);
  }

  public static ChooseStudyPresenter newChooseStudyPresenter(
      ChooseStudyContract.View view, ChooseStudyContract.Repo repo, EventBus eventBus) {
    return new ChooseStudyPresenter(view, repo, eventBus);
  }
}
