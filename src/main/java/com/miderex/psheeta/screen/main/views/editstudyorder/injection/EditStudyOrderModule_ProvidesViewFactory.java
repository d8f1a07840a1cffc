/*
 * Dagger factory for the View binding. Each get returns the view held by the module, so every
 * caller receives the object passed to the module's constructor.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.injection;

import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditStudyOrderModule_ProvidesViewFactory implements Factory<EditStudyOrderContract.View> {
  private final EditStudyOrderModule module;

  public EditStudyOrderModule_ProvidesViewFactory(EditStudyOrderModule module) {
    this.module = module;
  }

  @Override
  public EditStudyOrderContract.View get() {
    // A module built with a null view makes this throw a NullPointerException rather than hand out
    // null.
    return Preconditions.checkNotNull(
        module.providesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditStudyOrderModule_ProvidesViewFactory create(EditStudyOrderModule module) {
    return new EditStudyOrderModule_ProvidesViewFactory(module);
  }

  public static EditStudyOrderContract.View proxyProvidesView(EditStudyOrderModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
