/*
 * Builds TrackMediaKeyEvent objects for Dagger from a PlaybackManager provider and an analytics
 * tracker provider. get resolves both, manager first, and newInstance passes them in that order to
 * the constructor. create is the static counterpart of the public constructor.
 */
package com.fenrenex.app.core.player.service;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.PlaybackManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackMediaKeyEvent_Factory implements Factory<TrackMediaKeyEvent> {
  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<BaseAnalyticsTracker> trackerProvider;

  public TrackMediaKeyEvent_Factory(
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<BaseAnalyticsTracker> trackerProvider) {
    this.playbackManagerProvider = playbackManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TrackMediaKeyEvent get() {
    // Each call gives a new TrackMediaKeyEvent, since newInstance always constructs one.
    return newInstance(playbackManagerProvider.get(), trackerProvider.get());
  }

  public static TrackMediaKeyEvent_Factory create(
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<BaseAnalyticsTracker> trackerProvider) {
    return new TrackMediaKeyEvent_Factory(playbackManagerProvider, trackerProvider);
  }

  public static TrackMediaKeyEvent newInstance(
      PlaybackManager playbackManager, BaseAnalyticsTracker tracker) {
    return new TrackMediaKeyEvent(playbackManager, tracker);
  }
}
