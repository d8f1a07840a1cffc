/*
 * Performs field injection for UserRankFragment by writing its package-private presenter field
 * from a provider; this class shares the fragment's package, which is what lets it write that
 * field.
 */
package com.miderex.psheeta.screen.main.views.userrank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRankFragment_MembersInjector implements MembersInjector<UserRankFragment> {
  private final Provider<UserRankContract.Presenter> presenterProvider;

  public UserRankFragment_MembersInjector(Provider<UserRankContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserRankFragment> create(
      Provider<UserRankContract.Presenter> presenterProvider) {
    return new UserRankFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserRankFragment instance) {
    // Each call asks the provider afresh, so whether fragments share a presenter depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      UserRankFragment instance, UserRankContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
