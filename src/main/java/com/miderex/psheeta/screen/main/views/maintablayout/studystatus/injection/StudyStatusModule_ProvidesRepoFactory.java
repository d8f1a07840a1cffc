/*
 * Provides the repo contract by passing a provided RepoImpl through the module's providesRepo
 * method.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudyStatusModule_ProvidesRepoFactory implements Factory<StudyStatusContract.Repo> {
  private final StudyStatusModule module;

  private final Provider<RepoImpl> repoProvider;

  public StudyStatusModule_ProvidesRepoFactory(
      StudyStatusModule module, Provider<RepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public StudyStatusContract.Repo get() {
    // Each call asks the provider for a RepoImpl, then throws with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudyStatusModule_ProvidesRepoFactory create(
      StudyStatusModule module, Provider<RepoImpl> repoProvider) {
    return new StudyStatusModule_ProvidesRepoFactory(module, repoProvider);
  }

  /**
   * Calls the module method directly with a ready repo, applying the same null check.
   */
  public static StudyStatusContract.Repo proxyProvidesRepo(
      StudyStatusModule instance, RepoImpl repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
