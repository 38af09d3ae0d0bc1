/*
 * Creates FeatureFlagsRepositoryImpl and wires it to a FeatureFlagsAPIService, a
 * FeatureFlagsDataSource and a ChangeSelectedQualityIfNotAvailable. The three providers are kept
 * as given. get() routes through provideInstance(), which asks each one in turn and passes the
 * results to the constructor. The data source is requested through its FeatureFlagsDataSource
 * type, so the repository only ever sees that type and not a particular implementation.
 */
package com.fenrenex.app.featureflags.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagsRepositoryImpl_Factory implements Factory<FeatureFlagsRepositoryImpl> {
  private final Provider<FeatureFlagsAPIService> apiServiceProvider;

  private final Provider<FeatureFlagsDataSource> dataSourceProvider;

  /**
   * The object behind this provider needs a PreferencesManager to be built, so resolving it may
   * also resolve preferences.
   */
  private final Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider;

  public FeatureFlagsRepositoryImpl_Factory(Provider<FeatureFlagsAPIService> apiServiceProvider,
      Provider<FeatureFlagsDataSource> dataSourceProvider,
      Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.changeSelectedQualityIfNotAvailableProvider = changeSelectedQualityIfNotAvailableProvider;
  }

  @Override
  public FeatureFlagsRepositoryImpl get() {
    return provideInstance(apiServiceProvider, dataSourceProvider, changeSelectedQualityIfNotAvailableProvider);
  }

  public static FeatureFlagsRepositoryImpl provideInstance(
      Provider<FeatureFlagsAPIService> apiServiceProvider,
      Provider<FeatureFlagsDataSource> dataSourceProvider,
      Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider) {
    // Providers are asked in constructor order: API service, data source, then quality changer. If
    // any of them throws, no repository is built.
    return new FeatureFlagsRepositoryImpl(apiServiceProvider.get(), dataSourceProvider.get(), changeSelectedQualityIfNotAvailableProvider.get());
  }

  public static FeatureFlagsRepositoryImpl_Factory create(
      Provider<FeatureFlagsAPIService> apiServiceProvider,
      Provider<FeatureFlagsDataSource> dataSourceProvider,
      Provider<ChangeSelectedQualityIfNotAvailable> changeSelectedQualityIfNotAvailableProvider) {
    // No dependency is resolved here; the providers are held until get() runs.
    return new FeatureFlagsRepositoryImpl_Factory(apiServiceProvider, dataSourceProvider, changeSelectedQualityIfNotAvailableProvider);
  }

  public static FeatureFlagsRepositoryImpl newFeatureFlagsRepositoryImpl(
      FeatureFlagsAPIService apiService, FeatureFlagsDataSource dataSource,
      ChangeSelectedQualityIfNotAvailable changeSelectedQualityIfNotAvailable) {
    // Direct construction from resolved dependencies, with no provider consulted.
    return new FeatureFlagsRepositoryImpl(apiService, dataSource, changeSelectedQualityIfNotAvailable);
  }
}
