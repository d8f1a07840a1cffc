/*
 * Dagger factory that returns the view held by a ChooseTimeModule. It has no upstream providers,
 * so every get() yields the same object that was passed to the module's constructor.
 */
package com.miderex.psheeta.screen.signup.choosetime.injection;

import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseTimeModule_ProvidesViewFactory
    implements Factory<ChooseTimeContract.View> {
  private final ChooseTimeModule module;

  public ChooseTimeModule_ProvidesViewFactory(ChooseTimeModule module) {
    this.module = module;
  }

  @Override
  public ChooseTimeContract.View get() {
    // A module built with a null view makes this throw a NullPointerException at injection time.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseTimeModule_ProvidesViewFactory create(ChooseTimeModule module) {
    return new ChooseTimeModule_ProvidesViewFactory(module);
  }

  public static ChooseTimeContract.View proxyProvidesView(ChooseTimeModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
