/*
 * Supplies the ProgressiveMediaSource.Factory that AdModule builds on top of a DataSource.Factory.
 * get() delegates to provideInstance, which resolves the DataSource.Factory from its provider and
 * passes it to proxyProvideMediaSourceFactory, where the module result is null-checked.
 */
package com.fenrenex.app.ads;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdModule_ProvideMediaSourceFactoryFactory implements Factory<ProgressiveMediaSource.Factory> {
  private final AdModule module;

  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public AdModule_ProvideMediaSourceFactoryFactory(AdModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ProgressiveMediaSource.Factory get() {
    return provideInstance(module, dataSourceFactoryProvider);
  }

  public static ProgressiveMediaSource.Factory provideInstance(AdModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    // The data source factory is resolved at call time, not at construction, so its own
    // dependencies are only built when a media source factory is requested.
    return proxyProvideMediaSourceFactory(module, dataSourceFactoryProvider.get());
  }

  public static AdModule_ProvideMediaSourceFactoryFactory create(AdModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new AdModule_ProvideMediaSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  /**
   * Throws NullPointerException if provideMediaSourceFactory returns null.
   */
  public static ProgressiveMediaSource.Factory proxyProvideMediaSourceFactory(AdModule instance,
      DataSource.Factory dataSourceFactory) {
    return Preconditions.checkNotNull(
        instance.provideMediaSourceFactory(dataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
