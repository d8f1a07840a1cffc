/*
 * Dagger factory that yields the study Presenter. It pulls a StudyPresenter from its provider and
 * passes it through StudyModule.providesPresenter. Nothing is cached here, and each get() asks the
 * provider again, so whether instances are shared depends on that provider. The static proxy does
 * the same for a StudyPresenter already in hand.
 */
package com.miderex.psheeta.screen.study.injection;

import com.miderex.psheeta.screen.study.StudyContract;
import com.miderex.psheeta.screen.study.StudyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudyModule_ProvidesPresenterFactory implements Factory<StudyContract.Presenter> {
  private final StudyModule module;

  private final Provider<StudyPresenter> presenterProvider;

  public StudyModule_ProvidesPresenterFactory(
      StudyModule module, Provider<StudyPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StudyContract.Presenter get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message. The null never reaches an injected field.
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudyModule_ProvidesPresenterFactory create(
      StudyModule module, Provider<StudyPresenter> presenterProvider) {
    return new StudyModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link StudyModule#providesPresenter(StudyPresenter)}. */
  public static StudyContract.Presenter proxyProvidesPresenter(
      StudyModule instance, StudyPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
