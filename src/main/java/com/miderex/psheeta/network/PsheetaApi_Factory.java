package com.miderex.psheeta.network;

import dagger.internal.Factory;

/**
 * Supplies PsheetaApi through its no-argument constructor.
 */
public final class PsheetaApi_Factory implements Factory<PsheetaApi> {
  /**
   * The factory holds no state, so one shared instance serves every create call.
   */
  private static final PsheetaApi_Factory INSTANCE = new PsheetaApi_Factory();

  /**
   * Each get builds a new PsheetaApi with its own HTTP clients.
   */
  @Override
  public PsheetaApi get() {
    return new PsheetaApi();
  }

  public static PsheetaApi_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a new PsheetaApi each time; it is not a singleton.
   */
  public static PsheetaApi newPsheetaApi() {
    return new PsheetaApi();
  }
}
