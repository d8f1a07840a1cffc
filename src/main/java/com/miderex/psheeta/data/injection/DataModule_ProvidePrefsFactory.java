/*
 * Adapts DataModule.providePrefs to Dagger's Factory interface, turning a provided PrefsImpl into
 * DataContract.Preferences on each get(). The static create builds the factory, and
 * proxyProvidePrefs does the same conversion for a PrefsImpl the caller already has.
 */
package com.miderex.psheeta.data.injection;

import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.data.prefs.PrefsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePrefsFactory implements Factory<DataContract.Preferences> {
  private final DataModule module;
  private final Provider<PrefsImpl> prefsProvider;

  public DataModule_ProvidePrefsFactory(DataModule module, Provider<PrefsImpl> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DataContract.Preferences get() {
    // Nothing is cached here: each call fetches a PrefsImpl from the provider, and a null from
    // providePrefs throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePrefs(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidePrefsFactory create(
      DataModule module, Provider<PrefsImpl> prefsProvider) {
    return new DataModule_ProvidePrefsFactory(module, prefsProvider);
  }

  /**
   * Proxies {@link DataModule#providePrefs(PrefsImpl)}.
   */
  public static DataContract.Preferences proxyProvidePrefs(DataModule instance, PrefsImpl prefs) {
    // Same null check as get(), applied to the PrefsImpl passed in rather than one taken from a
    // provider.
    return Preconditions.checkNotNull(
        instance.providePrefs(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
