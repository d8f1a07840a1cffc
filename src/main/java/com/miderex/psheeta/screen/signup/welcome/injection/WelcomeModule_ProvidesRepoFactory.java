/*
 * Factory for the welcome Repo binding. It fetches a BaseContract.Repo from its provider and
 * passes it through WelcomeModule.providesRepo, so both types resolve to the same repository
 * instance for each call. create builds the factory from a module and provider. proxyProvidesRepo
 * applies the module method to an existing repository.
 */
package com.miderex.psheeta.screen.signup.welcome.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.screen.signup.welcome.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvidesRepoFactory implements Factory<WelcomeContract.Repo> {
  private final WelcomeModule module;

  private final Provider<BaseContract.Repo> repoProvider;

  public WelcomeModule_ProvidesRepoFactory(
      WelcomeModule module, Provider<BaseContract.Repo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public WelcomeContract.Repo get() {
    // Each call to get asks the provider again. A null repository from the module fails here with
    // NullPointerException rather than being handed on.
    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvidesRepoFactory create(
      WelcomeModule module, Provider<BaseContract.Repo> repoProvider) {
    return new WelcomeModule_ProvidesRepoFactory(module, repoProvider);
  }

  /** Proxies {@link WelcomeModule#providesRepo(BaseContract.Repo)}. */
  public static WelcomeContract.Repo proxyProvidesRepo(
      WelcomeModule instance, BaseContract.Repo repo) {
    return Preconditions.checkNotNull(
        instance.providesRepo(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
