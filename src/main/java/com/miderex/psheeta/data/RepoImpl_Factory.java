/*
 * Supplies RepoImpl instances for Dagger. It holds one Provider for each constructor dependency,
 * and on each get() it takes a value from every provider and passes them to the constructor.
 * create is the static way to build this factory.
 */
package com.miderex.psheeta.data;

import com.miderex.psheeta.util.ResourceConvertUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepoImpl_Factory implements Factory<RepoImpl> {
  private final Provider<DataContract.Preferences> prefsProvider;

  private final Provider<DataContract.Remote> remoteProvider;

  private final Provider<DataContract.Local> localProvider;

  private final Provider<ResourceConvertUtil> resourceConvertUtilProvider;

  public RepoImpl_Factory(
      Provider<DataContract.Preferences> prefsProvider,
      Provider<DataContract.Remote> remoteProvider,
      Provider<DataContract.Local> localProvider,
      Provider<ResourceConvertUtil> resourceConvertUtilProvider) {
    this.prefsProvider = prefsProvider;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.resourceConvertUtilProvider = resourceConvertUtilProvider;
  }

  /**
   * Builds a new RepoImpl on every call; keeping one shared instance is left to the Dagger
   * component that uses this factory.
   */
  @Override
  public RepoImpl get() {
    return new RepoImpl(
        prefsProvider.get(),
        remoteProvider.get(),
        localProvider.get(),
        resourceConvertUtilProvider.get());
  }

  public static RepoImpl_Factory create(
      Provider<DataContract.Preferences> prefsProvider,
      Provider<DataContract.Remote> remoteProvider,
      Provider<DataContract.Local> localProvider,
      Provider<ResourceConvertUtil> resourceConvertUtilProvider) {
    return new RepoImpl_Factory(
        prefsProvider, remoteProvider, localProvider, resourceConvertUtilProvider);
  }
}
