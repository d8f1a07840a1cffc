/*
 * Dagger factory that exposes the app-wide BaseContract.Repo as ChooseTimeContract.Repo through
 * ChooseTimeModule.providesRepo. Each get() asks repoProvider for a repo and fails with a
 * NullPointerException if the module returns null.
 */
package com.miderex.psheeta.screen.signup.choosetime.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseTimeModule_ProvidesRepoFactory
    implements Factory<ChooseTimeContract.Repo> {
  private final ChooseTimeModule module;

  private final Provider<BaseContract.Repo> repoProvider;

  public ChooseTimeModule_ProvidesRepoFactory(
      ChooseTimeModule module, Provider<BaseContract.Repo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ChooseTimeContract.Repo get() {
    // The provider is queried on every call, so whether the same repo comes back depends on how
    // BaseContract.Repo is scoped where it is bound.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseTimeModule_ProvidesRepoFactory create(
      ChooseTimeModule module, Provider<BaseContract.Repo> repoProvider) {
    return new ChooseTimeModule_ProvidesRepoFactory(module, repoProvider);
  }

  /**
   * Static path for when the repo is already at hand; it applies the same null check.
   */
  public static ChooseTimeContract.Repo proxyProvidesRepo(
      ChooseTimeModule instance, BaseContract.Repo repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
