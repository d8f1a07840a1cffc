package com.miderex.psheeta.core.injection;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that gives the context from the Application taken from its provider.
 */
public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesContextFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is taken from its provider on every get, so any caching is up to that
   * provider. A null result throws NullPointerException.
   */
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providesContext(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, holding the given module and provider.
   */
  public static AppModule_ProvidesContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesContextFactory(module, applicationProvider);
  }

  /**
   * Static variant for callers that already hold the Application; the same non-null check
   * applies.
   */
  public static Context proxyProvidesContext(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
