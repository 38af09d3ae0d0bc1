/*
 * Builds MediaSessionCallback objects for Dagger. The only dependency is the PlaybackManager,
 * which get resolves on each call and newInstance passes to the callback constructor. Each call
 * therefore yields a new callback around whatever manager the provider returns.
 */
package com.fenrenex.app.core.player.service;

import com.fenrenex.app.core.player.PlaybackManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSessionCallback_Factory implements Factory<MediaSessionCallback> {
  private final Provider<PlaybackManager> playbackManagerProvider;

  public MediaSessionCallback_Factory(Provider<PlaybackManager> playbackManagerProvider) {
    this.playbackManagerProvider = playbackManagerProvider;
  }

  @Override
  public MediaSessionCallback get() {
    return newInstance(playbackManagerProvider.get());
  }

  public static MediaSessionCallback_Factory create(
      Provider<PlaybackManager> playbackManagerProvider) {
    return new MediaSessionCallback_Factory(playbackManagerProvider);
  }

  public static MediaSessionCallback newInstance(PlaybackManager playbackManager) {
    return new MediaSessionCallback(playbackManager);
  }
}
