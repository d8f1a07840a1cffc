/*
 * Dagger factory that builds a new WelcomePresenter on every get(), asking the view, repo and
 * event-bus providers for one instance each, in constructor order.
 */
package com.miderex.psheeta.screen.signup.welcome;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<WelcomeContract.View> viewProvider;

  private final Provider<WelcomeContract.Repo> repoProvider;

  private final Provider<EventBus> eventBusProvider;

  public WelcomePresenter_Factory(
      Provider<WelcomeContract.View> viewProvider,
      Provider<WelcomeContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public WelcomePresenter get() {
    return new WelcomePresenter(viewProvider.get(), repoProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry used when wiring the component; it only stores the providers, so no presenter is
   * created until get() runs.
   */
  public static WelcomePresenter_Factory create(
      Provider<WelcomeContract.View> viewProvider,
      Provider<WelcomeContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider) {
    return new WelcomePresenter_Factory(viewProvider, repoProvider, eventBusProvider);
  }
}
