/*
 * Supplies ChooseStudyContract.Presenter on demand by asking presenterProvider for a
 * ChooseStudyPresenter and routing it through ChooseStudyModule.providesPresenter. Every get call
 * asks the provider again, so whether callers share one presenter depends on that provider, not on
 * this class. A null coming back from the module method throws with the message shown instead of
 * reaching the fragment.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyContract;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseStudyModule_ProvidesPresenterFactory implements Factory<ChooseStudyContract.Presenter> {
  private final ChooseStudyModule module;
  private final Provider<ChooseStudyPresenter> presenterProvider;

  public ChooseStudyModule_ProvidesPresenterFactory(ChooseStudyModule module, Provider<ChooseStudyPresenter> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Order is fixed: the provider resolves the concrete presenter first, the module narrows it to
   * the interface, then the result is checked for null.
   */
  @Override
  public ChooseStudyContract.Presenter get() {    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; neither checks that module or presenterProvider is non-null,
   * so a null only fails when get runs.
   */
  public static ChooseStudyModule_ProvidesPresenterFactory create(ChooseStudyModule module, Provider<ChooseStudyPresenter> presenterProvider) {  
    return new ChooseStudyModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ChooseStudyModule#providesPresenter(ChooseStudyPresenter)}. */
  public static ChooseStudyContract.Presenter proxyProvidesPresenter(ChooseStudyModule instance, ChooseStudyPresenter presenter) {    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
