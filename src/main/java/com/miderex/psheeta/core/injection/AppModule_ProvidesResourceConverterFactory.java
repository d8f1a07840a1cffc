/*
 * Dagger factory for ResourceInterface: it resolves a ResourceConvertUtil from its provider,
 * passes it to AppModule.providesResourceConverter and rejects a null result.
 */
package com.miderex.psheeta.core.injection;

import com.miderex.psheeta.util.ResourceConvertUtil;
import com.miderex.psheeta.util.ResourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesResourceConverterFactory implements Factory<ResourceInterface> {
  private final AppModule module;

  private final Provider<ResourceConvertUtil> resourceConvertUtilProvider;

  public AppModule_ProvidesResourceConverterFactory(AppModule module,
      Provider<ResourceConvertUtil> resourceConvertUtilProvider) {
    this.module = module;
    this.resourceConvertUtilProvider = resourceConvertUtilProvider;
  }

  @Override
  public ResourceInterface get() {
    // The provider is queried on every get, so whether the converter receives a new or shared
    // ResourceConvertUtil depends on how that provider is scoped.
    return Preconditions.checkNotNull(
        module.providesResourceConverter(resourceConvertUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesResourceConverterFactory create(AppModule module,
      Provider<ResourceConvertUtil> resourceConvertUtilProvider) {
    return new AppModule_ProvidesResourceConverterFactory(module, resourceConvertUtilProvider);
  }

  /**
   * Takes an already built ResourceConvertUtil instead of a provider, calling the module method
   * directly with the same null check.
   */
  public static ResourceInterface proxyProvidesResourceConverter(AppModule instance,
      ResourceConvertUtil resourceConvertUtil) {
    return Preconditions.checkNotNull(
        instance.providesResourceConverter(resourceConvertUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
