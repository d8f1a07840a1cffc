/*
 * Produces the Repo binding by obtaining a RepoImpl from its provider and handing it to the
 * module's providesRepo, with a null check on the result. The static proxy performs the same step
 * for a RepoImpl supplied directly.
 */
package com.miderex.psheeta.screen.main.views.userrank.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.userrank.UserRankContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRankModule_ProvidesRepoFactory implements Factory<UserRankContract.Repo> {
  private final UserRankModule module;

  private final Provider<RepoImpl> repoProvider;

  public UserRankModule_ProvidesRepoFactory(
      UserRankModule module, Provider<RepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public UserRankContract.Repo get() {
    // A RepoImpl is requested from the provider on every get; a null from providesRepo ends in a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserRankModule_ProvidesRepoFactory create(
      UserRankModule module, Provider<RepoImpl> repoProvider) {
    return new UserRankModule_ProvidesRepoFactory(module, repoProvider);
  }

  public static UserRankContract.Repo proxyProvidesRepo(
      UserRankModule instance, RepoImpl repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
