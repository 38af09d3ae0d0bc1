/*
 * Builds CastSessionCallback objects for Dagger from five dependencies: an analytics tracker, the
 * cast player, the local player, the playback manager and an Android Context. The callback
 * therefore receives both players at once, along with the manager. get resolves the five providers
 * in field order and hands the results to newInstance, which calls the callback constructor in the
 * same order. create and the constructor also take the providers in that order.
 */
package com.fenrenex.app.core.player.service;

import android.content.Context;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.cast.CastPlayer;
import com.fenrenex.app.core.player.local.LocalPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastSessionCallback_Factory implements Factory<CastSessionCallback> {
  private final Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider;

  /**
   * This provider and the local player provider are both resolved on every get, so the cost of
   * building or fetching both players is paid for each new callback.
   */
  private final Provider<CastPlayer> castPlayerProvider;

  private final Provider<LocalPlayer> localPlayerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<Context> contextProvider;

  public CastSessionCallback_Factory(
      Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider,
      Provider<CastPlayer> castPlayerProvider,
      Provider<LocalPlayer> localPlayerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Context> contextProvider) {
    this.baseAnalyticsTrackerProvider = baseAnalyticsTrackerProvider;
    this.castPlayerProvider = castPlayerProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastSessionCallback get() {
    // Resolution runs from the tracker first to the context last. If any provider throws, no
    // callback is built.
    return newInstance(
        baseAnalyticsTrackerProvider.get(),
        castPlayerProvider.get(),
        localPlayerProvider.get(),
        playbackManagerProvider.get(),
        contextProvider.get());
  }

  public static CastSessionCallback_Factory create(
      Provider<BaseAnalyticsTracker> baseAnalyticsTrackerProvider,
      Provider<CastPlayer> castPlayerProvider,
      Provider<LocalPlayer> localPlayerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Context> contextProvider) {
    return new CastSessionCallback_Factory(
        baseAnalyticsTrackerProvider,
        castPlayerProvider,
        localPlayerProvider,
        playbackManagerProvider,
        contextProvider);
  }

  public static CastSessionCallback newInstance(
      BaseAnalyticsTracker baseAnalyticsTracker,
      CastPlayer castPlayer,
      LocalPlayer localPlayer,
      PlaybackManager playbackManager,
      Context context) {
    return new CastSessionCallback(
        baseAnalyticsTracker, castPlayer, localPlayer, playbackManager, context);
  }
}
