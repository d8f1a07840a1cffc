/*
 * Supplies FriendsUpdateContract.Presenter by asking presenterProvider for a
 * FriendsUpdatePresenter and routing it through FriendsUpdateModule.providesPresenter. Each get
 * call repeats the lookup, so whether the fragment and others share one presenter depends on the
 * provider, not on this class. A null from the module method throws with the message shown instead
 * of being passed on.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateContract;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendsUpdateModule_ProvidesPresenterFactory implements Factory<FriendsUpdateContract.Presenter> {
  private final FriendsUpdateModule module;
  private final Provider<FriendsUpdatePresenter> presenterProvider;

  public FriendsUpdateModule_ProvidesPresenterFactory(FriendsUpdateModule module, Provider<FriendsUpdatePresenter> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The concrete presenter is resolved first, which in turn pulls view, repo, EventBus and
   * ResourceConvertUtil, before the module narrows it and the null check runs.
   */
  @Override
  public FriendsUpdateContract.Presenter get() {    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equal to the constructor; arguments are stored unchecked, so a null only fails once get is
   * called.
   */
  public static FriendsUpdateModule_ProvidesPresenterFactory create(FriendsUpdateModule module, Provider<FriendsUpdatePresenter> presenterProvider) {  
    return new FriendsUpdateModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link FriendsUpdateModule#providesPresenter(FriendsUpdatePresenter)}. */
  public static FriendsUpdateContract.Presenter proxyProvidesPresenter(FriendsUpdateModule instance, FriendsUpdatePresenter presenter) {    return Preconditions.checkNotNull(
        instance.providesPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
