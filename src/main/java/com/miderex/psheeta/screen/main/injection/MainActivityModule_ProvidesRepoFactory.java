/*
 * Produces the Repo contract by passing a RepoImpl from its provider through the module's method
 * on each get. The static proxy does this for a RepoImpl the caller supplies. A null result stops
 * both paths with a NullPointerException.
 */
package com.miderex.psheeta.screen.main.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.MainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Repo binding through MainActivityModule.providesRepo from a RepoImpl provider.
 */
public final class MainActivityModule_ProvidesRepoFactory
    implements Factory<MainActivityContract.Repo> {
  private final MainActivityModule module;

  /**
   * Asked again on every get, so this factory adds no caching of its own; sharing depends on the
   * provider.
   */
  private final Provider<RepoImpl> repoProvider;

  public MainActivityModule_ProvidesRepoFactory(
      MainActivityModule module, Provider<RepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public MainActivityContract.Repo get() {
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvidesRepoFactory create(
      MainActivityModule module, Provider<RepoImpl> repoProvider) {
    return new MainActivityModule_ProvidesRepoFactory(module, repoProvider);
  }

  public static MainActivityContract.Repo proxyProvidesRepo(
      MainActivityModule instance, RepoImpl repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
