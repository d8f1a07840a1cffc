/*
 * Adapts DataModule.provideLocal to Dagger's Factory interface: get() pulls a RealmLocal from its
 * provider, passes it through the module method and returns it as DataContract.Local. The static
 * create builds the factory, and the proxy method runs the same call for a RealmLocal that is
 * already built.
 */
package com.miderex.psheeta.data.injection;

import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.data.local.realm.RealmLocal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLocalFactory implements Factory<DataContract.Local> {
  private final DataModule module;

  private final Provider<RealmLocal> localProvider;

  public DataModule_ProvideLocalFactory(DataModule module, Provider<RealmLocal> localProvider) {
    this.module = module;
    this.localProvider = localProvider;
  }

  @Override
  public DataContract.Local get() {
    // get() keeps no instance, so each call asks the provider again and runs provideLocal again; a
    // null result throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLocal(localProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideLocalFactory create(
      DataModule module, Provider<RealmLocal> localProvider) {
    return new DataModule_ProvideLocalFactory(module, localProvider);
  }

  /**
   * Proxies {@link DataModule#provideLocal(RealmLocal)}.
   */
  public static DataContract.Local proxyProvideLocal(DataModule instance, RealmLocal realmLocal) {
    // Same null check as get(), but the caller supplies both the module and the RealmLocal, so no
    // provider is involved.
    return Preconditions.checkNotNull(
        instance.provideLocal(realmLocal),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
