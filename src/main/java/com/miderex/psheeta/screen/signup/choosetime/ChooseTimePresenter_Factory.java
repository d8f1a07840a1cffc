/*
 * Supplies ChooseTimePresenter instances to dagger through one Provider for each constructor
 * argument. Providers are stored unresolved, and get() asks each one for a value on every call,
 * then passes the values to the constructor in its parameter order. create wraps the same six
 * providers in a factory. newChooseTimePresenter builds a presenter straight from values the
 * caller already has.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import com.miderex.psheeta.util.ResourceInterface;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChooseTimePresenter_Factory implements Factory<ChooseTimePresenter> {
  /**
   * Only the provider is stored here; its view is not fetched until get() runs.
   */
  private final Provider<ChooseTimeContract.View> viewProvider;

  private final Provider<ChooseTimeContract.Repo> repoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ResourceInterface> resourceConvertUtilProvider;

  /**
   * The two Scheduler providers differ only by position. The first feeds the constructor's
   * SUBSCRIBE_SCH parameter and the second its OBSERVE_SCH parameter.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ChooseTimePresenter_Factory(
      Provider<ChooseTimeContract.View> viewProvider,
      Provider<ChooseTimeContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ResourceInterface> resourceConvertUtilProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourceConvertUtilProvider = resourceConvertUtilProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ChooseTimePresenter get() {
    // Arguments follow the constructor's parameter order. Swapping the two Scheduler providers
    // would still compile but would hand the presenter each other's scheduler.
    return new ChooseTimePresenter(
        viewProvider.get(),
        repoProvider.get(),
        eventBusProvider.get(),
        resourceConvertUtilProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  /**
   * Static entry point that returns a new factory holding the given providers; nothing is resolved
   * at this point.
   */
  public static ChooseTimePresenter_Factory create(
      Provider<ChooseTimeContract.View> viewProvider,
      Provider<ChooseTimeContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ResourceInterface> resourceConvertUtilProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ChooseTimePresenter_Factory(
        viewProvider,
        repoProvider,
        eventBusProvider,
        resourceConvertUtilProvider,
        subscribeSchedulerProvider,
        observeSchedulerProvider);
  }

  /** Proxies {@link ChooseTimePresenter#ChooseTimePresenter} */
  public static ChooseTimePresenter newChooseTimePresenter(
      ChooseTimeContract.View view,
      ChooseTimeContract.Repo repo,
      EventBus eventBus,
      ResourceInterface resourceConvertUtil,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // Bypasses the providers and passes ready values in the same order the constructor declares
    // them.
    return new ChooseTimePresenter(
        view, repo, eventBus, resourceConvertUtil, subscribeScheduler, observeScheduler);
  }
}
