/*
 * Builds MainActivityPresenter instances for Dagger. Each get() pulls a View, a Repo and a
 * ResourceConvertUtil from their providers and calls the package-private constructor, so the
 * providers decide whether instances are shared. create wraps the three providers.
 * newMainActivityPresenter builds a presenter from values already at hand, without providers.
 */
package com.miderex.psheeta.screen.main;

import com.miderex.psheeta.util.ResourceConvertUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<MainActivityContract.View> viewProvider;
  private final Provider<MainActivityContract.Repo> repoProvider;
  private final Provider<ResourceConvertUtil> resourceUtilProvider;

  public MainActivityPresenter_Factory(
      Provider<MainActivityContract.View> viewProvider,
      Provider<MainActivityContract.Repo> repoProvider,
      Provider<ResourceConvertUtil> resourceUtilProvider) {
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public MainActivityPresenter get() {
    // All three providers are queried on every call, in constructor argument order.
    return new MainActivityPresenter(
        viewProvider.get(), repoProvider.get(), resourceUtilProvider.get());
  }

  public static MainActivityPresenter_Factory create(
      Provider<MainActivityContract.View> viewProvider,
      Provider<MainActivityContract.Repo> repoProvider,
      Provider<ResourceConvertUtil> resourceUtilProvider) {
    return new MainActivityPresenter_Factory(viewProvider, repoProvider, resourceUtilProvider);
  }

  public static MainActivityPresenter newMainActivityPresenter(
      MainActivityContract.View view,
      MainActivityContract.Repo repo,
      ResourceConvertUtil resourceUtil) {
    return new MainActivityPresenter(view, repo, resourceUtil);
  }
}
