/*
 * Supplies the DefaultFeatureFlags value by calling provideDefaultFeatureFlags on a
 * FeatureFlagsModule instance held by the factory. get() goes through provideInstance to
 * proxyProvideDefaultFeatureFlags, which rejects a null result.
 */
package com.fenrenex.app.featureflags;

import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory implements Factory<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> {
  /**
   * The module is stored directly rather than through a provider, because the module itself
   * produces the value.
   */
  private final FeatureFlagsModule module;

  public FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory(FeatureFlagsModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlagsDataSourceImpl.DefaultFeatureFlags get() {
    return provideInstance(module);
  }

  public static FeatureFlagsDataSourceImpl.DefaultFeatureFlags provideInstance(
      FeatureFlagsModule module) {
    return proxyProvideDefaultFeatureFlags(module);
  }

  public static FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory create(
      FeatureFlagsModule module) {
    return new FeatureFlagsModule_ProvideDefaultFeatureFlagsFactory(module);
  }

  public static FeatureFlagsDataSourceImpl.DefaultFeatureFlags proxyProvideDefaultFeatureFlags(
      FeatureFlagsModule instance) {
    // checkNotNull returns the module's result unchanged, or throws a NullPointerException with
    // this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDefaultFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
