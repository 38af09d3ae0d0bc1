/*
 * Builds ResolveTrackSource objects on demand from providers for the download service, feature
 * flags, an OkHttp client, a Gson instance and the context. get() forwards those providers to
 * provideInstance, which resolves each once and passes the values to the ResolveTrackSource
 * constructor in that same order. create makes a factory from providers, and newResolveTrackSource
 * builds from values already in hand.
 */
package com.fenrenex.app.player.local;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ResolveTrackSource_Factory implements Factory<ResolveTrackSource> {
  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * Context comes last here but first in the player factories beside it. Arguments cannot be
   * copied positionally from one factory to another, and this order must match the
   * ResolveTrackSource constructor.
   */
  public ResolveTrackSource_Factory(Provider<DownloadService> downloadServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.downloadServiceProvider = downloadServiceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResolveTrackSource get() {
    // No result is cached: each call resolves all five providers again and returns a new
    // ResolveTrackSource.
    return provideInstance(downloadServiceProvider, featureFlagsProvider, okHttpClientProvider, gsonProvider, contextProvider);
  }

  public static ResolveTrackSource provideInstance(
      Provider<DownloadService> downloadServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new ResolveTrackSource(downloadServiceProvider.get(), featureFlagsProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static ResolveTrackSource_Factory create(
      Provider<DownloadService> downloadServiceProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new ResolveTrackSource_Factory(downloadServiceProvider, featureFlagsProvider, okHttpClientProvider, gsonProvider, contextProvider);
  }

  /**
   * Takes resolved values and checks none of them, so a null passes straight to the constructor.
   */
  public static ResolveTrackSource newResolveTrackSource(DownloadService downloadService,
      FeatureFlagsRepository featureFlags, OkHttpClient okHttpClient, Gson gson, Context context) {
    return new ResolveTrackSource(downloadService, featureFlags, okHttpClient, gson, context);
  }
}
