/*
 * Dagger factory wrapping LibraryModule that returns its EventBus on each get, failing with
 * NullPointerException if the module yields null.
 */
package com.miderex.psheeta.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class LibraryModule_ProvidesEventBusFactory implements Factory<EventBus> {
  private final LibraryModule module;

  public LibraryModule_ProvidesEventBusFactory(LibraryModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.providesEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LibraryModule_ProvidesEventBusFactory create(LibraryModule module) {
    return new LibraryModule_ProvidesEventBusFactory(module);
  }

  /**
   * Static path calling providesEventBus on a given module instance directly; it returns the same
   * default bus as get.
   */
  public static EventBus proxyProvidesEventBus(LibraryModule instance) {
    return Preconditions.checkNotNull(
        instance.providesEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
