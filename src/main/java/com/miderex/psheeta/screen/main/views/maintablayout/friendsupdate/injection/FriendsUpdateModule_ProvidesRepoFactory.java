/*
 * Supplies FriendsUpdateContract.Repo by pulling a RepoImpl from repoProvider and passing it
 * through FriendsUpdateModule.providesRepo. Nothing is stored between calls, so every get repeats
 * the lookup and sharing depends on how repoProvider is scoped. A null from the module throws
 * rather than reaching the presenter.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendsUpdateModule_ProvidesRepoFactory implements Factory<FriendsUpdateContract.Repo> {
  private final FriendsUpdateModule module;
  private final Provider<RepoImpl> repoProvider;

  public FriendsUpdateModule_ProvidesRepoFactory(FriendsUpdateModule module, Provider<RepoImpl> repoProvider) {  
    this.module = module;
    this.repoProvider = repoProvider;
  }

  /**
   * repoProvider is resolved before the module method; if it throws, providesRepo never runs.
   */
  @Override
  public FriendsUpdateContract.Repo get() {    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equal to the constructor, taking its arguments without checks.
   */
  public static FriendsUpdateModule_ProvidesRepoFactory create(FriendsUpdateModule module, Provider<RepoImpl> repoProvider) {  
    return new FriendsUpdateModule_ProvidesRepoFactory(module, repoProvider);
  }

  /** Proxies {@link FriendsUpdateModule#providesRepo(RepoImpl)}. */
  public static FriendsUpdateContract.Repo proxyProvidesRepo(FriendsUpdateModule instance, RepoImpl repoImpl) {    return Preconditions.checkNotNull(
        instance.providesRepo(repoImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
