/*
 * Builds a new UserRankPresenter on every get, taking its view from the supplied provider, so the
 * presenter receives whatever the module binds as the view.
 */
package com.miderex.psheeta.screen.main.views.userrank;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRankPresenter_Factory implements Factory<UserRankPresenter> {
  private final Provider<UserRankContract.View> viewProvider;

  public UserRankPresenter_Factory(Provider<UserRankContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public UserRankPresenter get() {
    return new UserRankPresenter(viewProvider.get());
  }

  public static UserRankPresenter_Factory create(Provider<UserRankContract.View> viewProvider) {
    return new UserRankPresenter_Factory(viewProvider);
  }
}
