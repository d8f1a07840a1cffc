/*
 * Provides the presenter contract by passing a provided StudyStatusPresenter through the module's
 * providesPresenter method.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudyStatusModule_ProvidesPresenterFactory implements Factory<StudyStatusContract.Presenter> {
  private final StudyStatusModule module;

  private final Provider<StudyStatusPresenter> presenterProvider;

  public StudyStatusModule_ProvidesPresenterFactory(
      StudyStatusModule module, Provider<StudyStatusPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StudyStatusContract.Presenter get() {
    // Dagger's null check throws a NullPointerException with this message if the module method
    // returns null.
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and the presenter provider in a new factory.
   */
  public static StudyStatusModule_ProvidesPresenterFactory create(
      StudyStatusModule module, Provider<StudyStatusPresenter> presenterProvider) {
    return new StudyStatusModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /**
   * Calls the module method directly with a ready presenter, applying the same null check.
   */
  public static StudyStatusContract.Presenter proxyProvidesPresenter(
      StudyStatusModule instance, StudyStatusPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
