/*
 * Adapts DataModule.provideRemote to Dagger's Factory interface, so a PsheetaApi from the provider
 * is returned as DataContract.Remote on each get(). The static create builds the factory, and
 * proxyProvideRemote runs the module method for a PsheetaApi the caller already holds, with the
 * same null check.
 */
package com.miderex.psheeta.data.injection;

import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.network.PsheetaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRemoteFactory implements Factory<DataContract.Remote> {
  private final DataModule module;

  private final Provider<PsheetaApi> remoteProvider;

  public DataModule_ProvideRemoteFactory(DataModule module, Provider<PsheetaApi> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public DataContract.Remote get() {
    // Every call goes back to the provider and runs provideRemote again; this class holds no
    // instance of its own, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRemote(remoteProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideRemoteFactory create(
      DataModule module, Provider<PsheetaApi> remoteProvider) {
    return new DataModule_ProvideRemoteFactory(module, remoteProvider);
  }

  /**
   * Proxies {@link DataModule#provideRemote(PsheetaApi)}.
   */
  public static DataContract.Remote proxyProvideRemote(
      DataModule instance, PsheetaApi psheetaApi) {
    // Mirrors get() without a provider, so the caller must supply a built PsheetaApi.
    return Preconditions.checkNotNull(
        instance.provideRemote(psheetaApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
