/*
 * Dagger factory for the Presenter binding. Each get obtains an EditStudyOrderPresenter from its
 * provider, passes it through the module's providesPresenter and returns the result. A null result
 * is rejected with a NullPointerException carrying the given message.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.injection;

import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditStudyOrderModule_ProvidesPresenterFactory implements Factory<EditStudyOrderContract.Presenter> {
  private final EditStudyOrderModule module;

  private final Provider<EditStudyOrderPresenter> presenterProvider;

  public EditStudyOrderModule_ProvidesPresenterFactory(
      EditStudyOrderModule module,
      Provider<EditStudyOrderPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditStudyOrderContract.Presenter get() {
    // The factory caches nothing, so whether each call yields a fresh presenter depends only on
    // presenterProvider.
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditStudyOrderModule_ProvidesPresenterFactory create(
      EditStudyOrderModule module,
      Provider<EditStudyOrderPresenter> presenterProvider) {
    return new EditStudyOrderModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /**
   * Static form for when a presenter is already in hand: it applies the same null check without
   * going through a provider.
   */
  public static EditStudyOrderContract.Presenter proxyProvidesPresenter(
      EditStudyOrderModule instance,
      EditStudyOrderPresenter presenter) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
