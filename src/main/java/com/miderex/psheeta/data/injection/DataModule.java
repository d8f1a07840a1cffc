/*
 * Binds each data-layer interface to the class that implements it, so the preferences, local
 * store, remote API and repository are injected through their interfaces; @Singleton gives one
 * shared instance of each per component.
 */
package com.miderex.psheeta.data.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.data.local.realm.RealmLocal;
import com.miderex.psheeta.data.prefs.PrefsImpl;
import com.miderex.psheeta.network.PsheetaApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataModule {

  @Provides
  @Singleton
  public DataContract.Preferences providePrefs(PrefsImpl prefs) {
    return prefs;
  }

  @Provides
  @Singleton
  public DataContract.Local provideLocal(RealmLocal realmLocal) {
    return realmLocal;
  }

  @Provides
  @Singleton
  public DataContract.Remote provideRemote(PsheetaApi api) {
    return api;
  }

  /**
   * The repository is bound like the other three: whoever asks for BaseContract.Repo gets the
   * injected RepoImpl itself.
   */
  @Provides
  @Singleton
  public BaseContract.Repo providesRepo(RepoImpl repo) {
    return repo;
  }
}
