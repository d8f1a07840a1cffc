/*
 * Supplies ChooseStudyContract.Repo by pulling a RepoImpl from repoProvider and passing it through
 * ChooseStudyModule.providesRepo. Nothing is cached, so each get call repeats the lookup and any
 * sharing of the repo comes from how repoProvider is scoped. A null return from the module throws
 * rather than being handed on.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseStudyModule_ProvidesRepoFactory implements Factory<ChooseStudyContract.Repo> {
  private final ChooseStudyModule module;
  private final Provider<RepoImpl> repoProvider;

  public ChooseStudyModule_ProvidesRepoFactory(ChooseStudyModule module, Provider<RepoImpl> repoProvider) {  
    this.module = module;
    this.repoProvider = repoProvider;
  }

  /**
   * The RepoImpl is fetched before the module method runs; if repoProvider throws, providesRepo is
   * never called.
   */
  @Override
  public ChooseStudyContract.Repo get() {    return Preconditions.checkNotNull(
        module.providesRepo(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equal to the constructor, taking the arguments as given without checking them.
   */
  public static ChooseStudyModule_ProvidesRepoFactory create(ChooseStudyModule module, Provider<RepoImpl> repoProvider) {  
    return new ChooseStudyModule_ProvidesRepoFactory(module, repoProvider);
  }

  /** Proxies {@link ChooseStudyModule#providesRepo(RepoImpl)}. */
  public static ChooseStudyContract.Repo proxyProvidesRepo(ChooseStudyModule instance, RepoImpl repoImpl) {    return Preconditions.checkNotNull(
        instance.providesRepo(repoImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
