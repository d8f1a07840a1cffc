/*
 * Fills the presenter field of a FriendsUpdateFragment with a value taken from a Provider of
 * FriendsUpdateContract.Presenter.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendsUpdateFragment_MembersInjector implements MembersInjector<FriendsUpdateFragment> {
  private final Provider<FriendsUpdateContract.Presenter> presenterProvider;

  public FriendsUpdateFragment_MembersInjector(Provider<FriendsUpdateContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendsUpdateFragment> create(Provider<FriendsUpdateContract.Presenter> presenterProvider) {  
      return new FriendsUpdateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendsUpdateFragment instance) {  
    // Calls get afresh on each injection, so injecting the same fragment twice may assign a
    // different presenter, depending on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay visible to this package; no null check is
   * made on the value.
   */
  public static void injectPresenter(FriendsUpdateFragment instance, FriendsUpdateContract.Presenter presenter) {  
    instance.presenter = presenter;
  }
}
