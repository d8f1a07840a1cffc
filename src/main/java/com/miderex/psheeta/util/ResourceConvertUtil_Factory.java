/*
 * Dagger factory: each get call builds a new ResourceConvertUtil from the context the provider
 * returns at that moment, and create wraps a provider without resolving it.
 */
package com.miderex.psheeta.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceConvertUtil_Factory implements Factory<ResourceConvertUtil> {
  private final Provider<Context> contextProvider;

  public ResourceConvertUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceConvertUtil get() {
    return new ResourceConvertUtil(contextProvider.get());
  }

  public static ResourceConvertUtil_Factory create(Provider<Context> contextProvider) {
    return new ResourceConvertUtil_Factory(contextProvider);
  }
}
