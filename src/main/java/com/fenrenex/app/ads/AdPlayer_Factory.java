/*
 * Builds AdPlayer objects from four providers: the platform, a SimpleExoPlayer, a
 * ProgressiveMediaSource.Factory and an analytics tracker. The constructor only keeps the
 * providers, so no player or media source factory exists until get() is called. get() forwards to
 * provideInstance, which resolves all four in parameter order and calls the AdPlayer constructor;
 * create() wraps providers into a factory, and newAdPlayer() skips the providers for callers
 * holding finished objects.
 */
package com.fenrenex.app.ads;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdPlayer_Factory implements Factory<AdPlayer> {
  private final Provider<Platform> platformProvider;

  private final Provider<SimpleExoPlayer> playerProvider;

  private final Provider<ProgressiveMediaSource.Factory> mediaSourceFactoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public AdPlayer_Factory(Provider<Platform> platformProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<ProgressiveMediaSource.Factory> mediaSourceFactoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.platformProvider = platformProvider;
    this.playerProvider = playerProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AdPlayer get() {
    return provideInstance(platformProvider, playerProvider, mediaSourceFactoryProvider, analyticsTrackerProvider);
  }

  public static AdPlayer provideInstance(Provider<Platform> platformProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<ProgressiveMediaSource.Factory> mediaSourceFactoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // Each call yields a new AdPlayer; whether it shares a SimpleExoPlayer with other AdPlayer
    // instances depends only on what playerProvider returns, since the provider is queried again
    // every time.
    return new AdPlayer(platformProvider.get(), playerProvider.get(), mediaSourceFactoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static AdPlayer_Factory create(Provider<Platform> platformProvider,
      Provider<SimpleExoPlayer> playerProvider,
      Provider<ProgressiveMediaSource.Factory> mediaSourceFactoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new AdPlayer_Factory(platformProvider, playerProvider, mediaSourceFactoryProvider, analyticsTrackerProvider);
  }

  /**
   * No null checks are made here; arguments go straight to the constructor.
   */
  public static AdPlayer newAdPlayer(Platform platform, SimpleExoPlayer player,
      ProgressiveMediaSource.Factory mediaSourceFactory, BaseAnalyticsTracker analyticsTracker) {
    return new AdPlayer(platform, player, mediaSourceFactory, analyticsTracker);
  }
}
