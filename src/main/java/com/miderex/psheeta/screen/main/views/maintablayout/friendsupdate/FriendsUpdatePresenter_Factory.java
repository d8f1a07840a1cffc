/*
 * Builds a FriendsUpdatePresenter from four providers: view, repo, EventBus and
 * ResourceConvertUtil. get creates a new presenter on every call, pulling a value from each
 * provider in constructor-argument order, and newFriendsUpdatePresenter does the same with values
 * already in hand. No caching happens here, so any sharing of presenters comes from the
 * surrounding scope.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate;

import com.miderex.psheeta.util.ResourceConvertUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FriendsUpdatePresenter_Factory implements Factory<FriendsUpdatePresenter> {
  private final Provider<FriendsUpdateContract.View> viewProvider;

  private final Provider<FriendsUpdateContract.Repo> repoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ResourceConvertUtil> resourceConvertUtilProvider;

  /**
   * Only stores the providers; none is resolved until get, so their dependencies are created
   * lazily.
   */
  public FriendsUpdatePresenter_Factory(
      Provider<FriendsUpdateContract.View> viewProvider,
      Provider<FriendsUpdateContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ResourceConvertUtil> resourceConvertUtilProvider) {  
    this.viewProvider = viewProvider;
    this.repoProvider = repoProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourceConvertUtilProvider = resourceConvertUtilProvider;
  }

  @Override
  public FriendsUpdatePresenter get() {  
    // Providers are queried left to right; if one throws, the later ones are never called and no
    // presenter is made.
    return new FriendsUpdatePresenter(viewProvider.get(), repoProvider.get(), eventBusProvider.get(), resourceConvertUtilProvider.get());
  }

  public static FriendsUpdatePresenter_Factory create(
      Provider<FriendsUpdateContract.View> viewProvider,
      Provider<FriendsUpdateContract.Repo> repoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ResourceConvertUtil> resourceConvertUtilProvider) {  
    return new FriendsUpdatePresenter_Factory(viewProvider, repoProvider, eventBusProvider, resourceConvertUtilProvider);
  }

  /** Proxies {@link FriendsUpdatePresenter#FriendsUpdatePresenter(FriendsUpdateContract.View, FriendsUpdateContract.Repo, EventBus, ResourceConvertUtil)}. */
  public static FriendsUpdatePresenter newFriendsUpdatePresenter(FriendsUpdateContract.View view, FriendsUpdateContract.Repo repo, EventBus eventBus, ResourceConvertUtil resourceConvertUtil) {  
    return new FriendsUpdatePresenter(view, repo, eventBus, resourceConvertUtil);
  }
}
