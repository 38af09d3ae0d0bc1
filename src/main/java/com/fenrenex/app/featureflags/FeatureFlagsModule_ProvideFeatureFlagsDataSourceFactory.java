/*
 * Supplies the FeatureFlagsDataSource interface by passing a resolved FeatureFlagsDataSourceImpl
 * to the module's provideFeatureFlagsDataSource. get() resolves the implementation,
 * proxyProvideFeatureFlagsDataSource asks the module, and a null result is rejected before it
 * reaches the caller.
 */
package com.fenrenex.app.featureflags;

import com.fenrenex.app.featureflags.data.FeatureFlagsDataSource;
import com.fenrenex.app.featureflags.data.FeatureFlagsDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory implements Factory<FeatureFlagsDataSource> {
  private final FeatureFlagsModule module;

  /**
   * The implementation is held behind a provider, so it is built or fetched only when get() is
   * called, not at factory creation.
   */
  private final Provider<FeatureFlagsDataSourceImpl> dataSourceProvider;

  public FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory(
      FeatureFlagsModule module,
      Provider<FeatureFlagsDataSourceImpl> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FeatureFlagsDataSource get() {
    return provideInstance(module, dataSourceProvider);
  }

  public static FeatureFlagsDataSource provideInstance(
      FeatureFlagsModule module,
      Provider<FeatureFlagsDataSourceImpl> dataSourceProvider) {
    // The provider is resolved once per call, and its value is the only argument the module method
    // receives besides the module itself.
    return proxyProvideFeatureFlagsDataSource(module, dataSourceProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory create(
      FeatureFlagsModule module,
      Provider<FeatureFlagsDataSourceImpl> dataSourceProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlagsDataSourceFactory(module, dataSourceProvider);
  }

  public static FeatureFlagsDataSource proxyProvideFeatureFlagsDataSource(
      FeatureFlagsModule instance, FeatureFlagsDataSourceImpl dataSource) {
    // A null from the module throws a NullPointerException with this message; otherwise the value
    // is returned as the interface type.
    return Preconditions.checkNotNull(
        instance.provideFeatureFlagsDataSource(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
