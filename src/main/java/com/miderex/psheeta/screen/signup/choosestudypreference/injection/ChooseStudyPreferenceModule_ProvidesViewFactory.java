/*
 * Dagger factory for the module's providesView binding. It has no dependencies, so get() returns
 * the View held by the module after a null check, and create() and proxyProvidesView() wrap the
 * same call.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference.injection;

import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseStudyPreferenceModule_ProvidesViewFactory implements Factory<ChooseStudyPreferenceContract.View> {
  private final ChooseStudyPreferenceModule module;

  public ChooseStudyPreferenceModule_ProvidesViewFactory(ChooseStudyPreferenceModule module) {
    this.module = module;
  }

  @Override
  public ChooseStudyPreferenceContract.View get() {
    // The module keeps the View passed to its constructor, so a module built with null makes every
    // get() throw.
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseStudyPreferenceModule_ProvidesViewFactory create(
      ChooseStudyPreferenceModule module) {
    return new ChooseStudyPreferenceModule_ProvidesViewFactory(module);
  }

  public static ChooseStudyPreferenceContract.View proxyProvidesView(
      ChooseStudyPreferenceModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
