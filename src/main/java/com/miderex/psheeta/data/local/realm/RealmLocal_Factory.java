/*
 * Dagger factory for RealmLocal: create() returns one shared factory, while get() and
 * newRealmLocal() each build a new, stateless RealmLocal.
 */
package com.miderex.psheeta.data.local.realm;

import dagger.internal.Factory;

public final class RealmLocal_Factory implements Factory<RealmLocal> {
  private static final RealmLocal_Factory INSTANCE = new RealmLocal_Factory();

  @Override
  public RealmLocal get() {
    return new RealmLocal();
  }

  public static RealmLocal_Factory create() {
    return INSTANCE;
  }

  public static RealmLocal newRealmLocal() {
    return new RealmLocal();
  }
}
