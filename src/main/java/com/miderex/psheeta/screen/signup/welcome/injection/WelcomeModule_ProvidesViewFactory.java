/*
 * Factory for the welcome View binding. Each get call returns the view that was stored in
 * WelcomeModule when it was built. proxyProvidesView does the same for a module passed in
 * directly. Both fail fast on a null view.
 */
package com.miderex.psheeta.screen.signup.welcome.injection;

import com.miderex.psheeta.screen.signup.welcome.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvidesViewFactory implements Factory<WelcomeContract.View> {
  private final WelcomeModule module;

  public WelcomeModule_ProvidesViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public WelcomeContract.View get() {
    // The result is the module's stored view, so a module built with a null view throws here.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvidesViewFactory create(WelcomeModule module) {
    return new WelcomeModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link WelcomeModule#providesView()}. */
  public static WelcomeContract.View proxyProvidesView(WelcomeModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
