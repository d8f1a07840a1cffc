/*
 * Provides the view contract by returning the view stored in the module.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyStatusModule_ProvidesViewFactory implements Factory<StudyStatusContract.View> {
  private final StudyStatusModule module;

  public StudyStatusModule_ProvidesViewFactory(StudyStatusModule module) {
    this.module = module;
  }

  @Override
  public StudyStatusContract.View get() {
    // Throws if the module was built with a null view, since the method is not marked nullable.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudyStatusModule_ProvidesViewFactory create(StudyStatusModule module) {
    return new StudyStatusModule_ProvidesViewFactory(module);
  }

  /**
   * Reads the view from a given module instance with the same null check.
   */
  public static StudyStatusContract.View proxyProvidesView(StudyStatusModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
