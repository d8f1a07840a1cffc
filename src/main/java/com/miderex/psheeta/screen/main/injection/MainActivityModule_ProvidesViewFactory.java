/*
 * Returns the view that a MainActivityModule was built with, either from an instance held for
 * Dagger or by a static call given the module. If the module was built with a null view, the call
 * fails with a NullPointerException.
 */
package com.miderex.psheeta.screen.main.injection;

import com.miderex.psheeta.screen.main.MainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by the module, so every get returns the same activity instance.
 */
public final class MainActivityModule_ProvidesViewFactory
    implements Factory<MainActivityContract.View> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidesViewFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivityContract.View get() {
    // No provider is needed here because the module already holds the view.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvidesViewFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvidesViewFactory(module);
  }

  public static MainActivityContract.View proxyProvidesView(MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
