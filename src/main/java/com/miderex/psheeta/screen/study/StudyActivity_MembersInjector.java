package com.miderex.psheeta.screen.study;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector. It sets StudyActivity's event bus and presenter fields from their
 * providers on each injectMembers call.
 */
public final class StudyActivity_MembersInjector implements MembersInjector<StudyActivity> {
  /**
   * Both providers are read again on every injectMembers call.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StudyContract.Presenter> presenterProvider;

  public StudyActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<StudyContract.Presenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudyActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<StudyContract.Presenter> presenterProvider) {
    return new StudyActivity_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StudyActivity instance) {
    // The event bus is set before the presenter. Each get may build a new instance unless its
    // binding is scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectEventBus(StudyActivity instance, EventBus eventBus) {
    // Writes the field directly, so eventBus must not be private in StudyActivity.
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(StudyActivity instance, StudyContract.Presenter presenter) {
    // This writes the field directly too, so presenter must not be private in StudyActivity.
    instance.presenter = presenter;
  }
}
