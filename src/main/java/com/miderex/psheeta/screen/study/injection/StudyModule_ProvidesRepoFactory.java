/*
 * Dagger factory that yields the study Repo. get() takes a RepoImpl from its provider and passes
 * it through StudyModule.providesRepo, which returns it typed as StudyContract.Repo. Nothing is
 * cached, and each call asks the provider again.
 */
package com.miderex.psheeta.screen.study.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.study.StudyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudyModule_ProvidesRepoFactory implements Factory<StudyContract.Repo> {
  private final StudyModule module;

  private final Provider<RepoImpl> repoProvider;

  public StudyModule_ProvidesRepoFactory(StudyModule module, Provider<RepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public StudyContract.Repo get() {
    // Throws a NullPointerException with this message if providesRepo returns null.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudyModule_ProvidesRepoFactory create(
      StudyModule module, Provider<RepoImpl> repoProvider) {
    return new StudyModule_ProvidesRepoFactory(module, repoProvider);
  }

  /** Proxies {@link StudyModule#providesRepo(RepoImpl)}. */
  public static StudyContract.Repo proxyProvidesRepo(StudyModule instance, RepoImpl repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
