/*
 * Supplies the ChooseStudyContract.View held by a ChooseStudyModule; each get call returns the
 * same object the module was built with, after a non-null check.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseStudyModule_ProvidesViewFactory implements Factory<ChooseStudyContract.View> {
  private final ChooseStudyModule module;

  public ChooseStudyModule_ProvidesViewFactory(ChooseStudyModule module) {  
    this.module = module;
  }

  /**
   * The null check runs on each call rather than at construction, so a module built with a null
   * view fails only when the view is first requested.
   */
  @Override
  public ChooseStudyContract.View get() {    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseStudyModule_ProvidesViewFactory create(ChooseStudyModule module) {  
    return new ChooseStudyModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link ChooseStudyModule#providesView()}. */
  public static ChooseStudyContract.View proxyProvidesView(ChooseStudyModule instance) {    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
