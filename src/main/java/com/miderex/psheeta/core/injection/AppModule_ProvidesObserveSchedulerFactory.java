/*
 * Dagger factory that supplies the observe Scheduler by calling AppModule.providesObserveScheduler
 * on each get, rejecting null.
 */
package com.miderex.psheeta.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvidesObserveSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesObserveSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a missing scheduler fails at injection time.
    return Preconditions.checkNotNull(
        module.providesObserveScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesObserveSchedulerFactory create(AppModule module) {
    return new AppModule_ProvidesObserveSchedulerFactory(module);
  }

  /**
   * Static path that calls the module method on a given instance without building a factory.
   */
  public static Scheduler proxyProvidesObserveScheduler(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesObserveScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
