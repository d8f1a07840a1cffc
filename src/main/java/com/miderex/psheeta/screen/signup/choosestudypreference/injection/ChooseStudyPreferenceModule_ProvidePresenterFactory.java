/*
 * Dagger factory for the module's providePresenter binding. Each get() pulls a
 * ChooseStudyReferencePresenter from the injected provider, passes it through the module and
 * rejects a null result. create() builds a factory for the graph, and proxyProvidePresenter()
 * makes the same module call with a presenter the caller already has.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference.injection;

import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyReferencePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseStudyPreferenceModule_ProvidePresenterFactory implements Factory<ChooseStudyPreferenceContract.Presenter> {
  private final ChooseStudyPreferenceModule module;

  private final Provider<ChooseStudyReferencePresenter> presenterProvider;

  public ChooseStudyPreferenceModule_ProvidePresenterFactory(ChooseStudyPreferenceModule module,
      Provider<ChooseStudyReferencePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChooseStudyPreferenceContract.Presenter get() {
    // presenterProvider.get() runs on every call, so whether each call returns a new presenter
    // depends on that provider's scope. checkNotNull throws NullPointerException with this message
    // if the module returns null.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseStudyPreferenceModule_ProvidePresenterFactory create(
      ChooseStudyPreferenceModule module,
      Provider<ChooseStudyReferencePresenter> presenterProvider) {
    return new ChooseStudyPreferenceModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ChooseStudyPreferenceContract.Presenter proxyProvidePresenter(
      ChooseStudyPreferenceModule instance, ChooseStudyReferencePresenter presenter) {
    // Same module call and null check as get(), without going through a provider.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
