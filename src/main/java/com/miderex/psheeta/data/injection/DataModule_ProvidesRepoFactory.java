/*
 * Adapts DataModule.providesRepo to Dagger's Factory interface: get() asks the provider for a
 * RepoImpl and returns it, via the module, as BaseContract.Repo. The static create builds the
 * factory, and proxyProvidesRepo does the same for a RepoImpl already in hand.
 */
package com.miderex.psheeta.data.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.data.RepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesRepoFactory implements Factory<BaseContract.Repo> {
  private final DataModule module;

  private final Provider<RepoImpl> repoProvider;

  public DataModule_ProvidesRepoFactory(DataModule module, Provider<RepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public BaseContract.Repo get() {
    // No caching here: each call takes a RepoImpl from the provider again, and a null from
    // providesRepo throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidesRepoFactory create(
      DataModule module, Provider<RepoImpl> repoProvider) {
    return new DataModule_ProvidesRepoFactory(module, repoProvider);
  }

  /**
   * Proxies {@link DataModule#providesRepo(RepoImpl)}.
   */
  public static BaseContract.Repo proxyProvidesRepo(DataModule instance, RepoImpl repo) {
    // Same check as get(), for callers holding both the module and the RepoImpl.
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
