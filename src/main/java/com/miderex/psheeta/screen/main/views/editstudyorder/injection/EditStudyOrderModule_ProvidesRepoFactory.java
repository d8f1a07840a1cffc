/*
 * Dagger factory for the Repo binding. Each get takes a RepoImpl from repoProvider, passes it
 * through the module's providesRepo and returns it as the contract type. A null result is rejected
 * with a NullPointerException.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditStudyOrderModule_ProvidesRepoFactory implements Factory<EditStudyOrderContract.Repo> {
  private final EditStudyOrderModule module;

  private final Provider<RepoImpl> repoProvider;

  public EditStudyOrderModule_ProvidesRepoFactory(
      EditStudyOrderModule module,
      Provider<RepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public EditStudyOrderContract.Repo get() {
    // Nothing is cached here, so instance reuse depends only on how repoProvider is scoped.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditStudyOrderModule_ProvidesRepoFactory create(
      EditStudyOrderModule module,
      Provider<RepoImpl> repoProvider) {
    return new EditStudyOrderModule_ProvidesRepoFactory(module, repoProvider);
  }

  /**
   * Static shortcut that applies the same module call and null check to a RepoImpl the caller
   * already has.
   */
  public static EditStudyOrderContract.Repo proxyProvidesRepo(
      EditStudyOrderModule instance,
      RepoImpl repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
