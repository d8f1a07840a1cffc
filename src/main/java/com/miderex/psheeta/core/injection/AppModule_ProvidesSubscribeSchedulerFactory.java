/*
 * Dagger factory that supplies the subscribe Scheduler by calling
 * AppModule.providesSubscribeScheduler on each get, rejecting null.
 */
package com.miderex.psheeta.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvidesSubscribeSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesSubscribeSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // A null from the module makes checkNotNull throw NullPointerException with this message,
    // failing injection instead of passing null on.
    return Preconditions.checkNotNull(
        module.providesSubscribeScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesSubscribeSchedulerFactory create(AppModule module) {
    return new AppModule_ProvidesSubscribeSchedulerFactory(module);
  }

  /**
   * Static helper calling the module method on a supplied instance, without a factory object,
   * under the same check.
   */
  public static Scheduler proxyProvidesSubscribeScheduler(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesSubscribeScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
