/*
 * Dagger factory that returns the view stored in the StudyModule it wraps. Unlike the presenter
 * and repo factories it needs no provider, because the module holds the view in a final field.
 * get() therefore returns the same instance every time.
 */
package com.miderex.psheeta.screen.study.injection;

import com.miderex.psheeta.screen.study.StudyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyModule_ProvidesViewFactory implements Factory<StudyContract.View> {
  private final StudyModule module;

  public StudyModule_ProvidesViewFactory(StudyModule module) {
    this.module = module;
  }

  @Override
  public StudyContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudyModule_ProvidesViewFactory create(StudyModule module) {
    return new StudyModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link StudyModule#providesView()}. */
  public static StudyContract.View proxyProvidesView(StudyModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
