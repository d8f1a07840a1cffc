/*
 * Dagger factory for the module's providesRepo binding. get() takes the BaseContract.Repo from its
 * provider, hands it to the module and throws NullPointerException with the given message if the
 * module returns null. create() and proxyProvidesRepo() offer the provider-based and direct forms
 * of the same call.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseStudyPreferenceModule_ProvidesRepoFactory implements Factory<ChooseStudyPreferenceContract.Repo> {
  private final ChooseStudyPreferenceModule module;

  private final Provider<BaseContract.Repo> repoProvider;

  public ChooseStudyPreferenceModule_ProvidesRepoFactory(ChooseStudyPreferenceModule module,
      Provider<BaseContract.Repo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ChooseStudyPreferenceContract.Repo get() {
    return Preconditions.checkNotNull(module.providesRepo(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseStudyPreferenceModule_ProvidesRepoFactory create(
      ChooseStudyPreferenceModule module, Provider<BaseContract.Repo> repoProvider) {
    return new ChooseStudyPreferenceModule_ProvidesRepoFactory(module, repoProvider);
  }

  public static ChooseStudyPreferenceContract.Repo proxyProvidesRepo(
      ChooseStudyPreferenceModule instance, BaseContract.Repo repo) {
    // Same null check as get(), but the caller supplies the repo instead of a provider.
    return Preconditions.checkNotNull(instance.providesRepo(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
