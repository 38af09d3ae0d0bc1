/*
 * Builds FeatureFlagsDataSourceImpl from three dependencies: SharedPreferences, the nested
 * AudioQualityConverter and the nested DefaultFeatureFlags. The factory stores only providers.
 * get() defers to provideInstance(), which resolves all three at that moment and calls the
 * constructor, so each get() yields a new data source. newFeatureFlagsDataSourceImpl() does the
 * same construction for callers that already hold the resolved objects.
 */
package com.fenrenex.app.featureflags.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagsDataSourceImpl_Factory implements Factory<FeatureFlagsDataSourceImpl> {
  /**
   * Kept unresolved; it is read only inside provideInstance(), never in the constructor.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider;

  private final Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> defaultsProvider;

  public FeatureFlagsDataSourceImpl_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider,
      Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> defaultsProvider) {
    this.prefsProvider = prefsProvider;
    this.audioQualityConverterProvider = audioQualityConverterProvider;
    this.defaultsProvider = defaultsProvider;
  }

  @Override
  public FeatureFlagsDataSourceImpl get() {
    return provideInstance(prefsProvider, audioQualityConverterProvider, defaultsProvider);
  }

  public static FeatureFlagsDataSourceImpl provideInstance(
      Provider<SharedPreferences> prefsProvider,
      Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider,
      Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> defaultsProvider) {
    // Providers are read in constructor order: prefs, converter, defaults. Whether each returns a
    // new or shared object depends on that provider, not on this factory.
    return new FeatureFlagsDataSourceImpl(prefsProvider.get(), audioQualityConverterProvider.get(), defaultsProvider.get());
  }

  public static FeatureFlagsDataSourceImpl_Factory create(
      Provider<SharedPreferences> prefsProvider,
      Provider<FeatureFlagsDataSourceImpl.AudioQualityConverter> audioQualityConverterProvider,
      Provider<FeatureFlagsDataSourceImpl.DefaultFeatureFlags> defaultsProvider) {
    // Only stores the providers, so a provider that fails is not noticed until get() is called.
    return new FeatureFlagsDataSourceImpl_Factory(prefsProvider, audioQualityConverterProvider, defaultsProvider);
  }

  /**
   * Takes resolved values in the constructor's parameter order, for callers outside the provider
   * chain.
   */
  public static FeatureFlagsDataSourceImpl newFeatureFlagsDataSourceImpl(SharedPreferences prefs,
      FeatureFlagsDataSourceImpl.AudioQualityConverter audioQualityConverter,
      FeatureFlagsDataSourceImpl.DefaultFeatureFlags defaults) {
    return new FeatureFlagsDataSourceImpl(prefs, audioQualityConverter, defaults);
  }
}
