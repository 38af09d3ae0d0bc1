/*
 * Creates SyladexSessionListener objects from a playback manager provider and a local player
 * provider. get resolves both providers and passes them to newInstance, which calls the listener's
 * constructor, while create only wraps the providers for later use.
 */
package com.fenrenex.app.core.player.syladex;

import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.local.LocalPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyladexSessionListener_Factory implements Factory<SyladexSessionListener> {
  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<LocalPlayer> localPlayerProvider;

  public SyladexSessionListener_Factory(
      Provider<PlaybackManager> playbackManagerProvider, Provider<LocalPlayer> localPlayerProvider) {
    this.playbackManagerProvider = playbackManagerProvider;
    this.localPlayerProvider = localPlayerProvider;
  }

  @Override
  public SyladexSessionListener get() {
    // Both providers are read on each call, so every get yields a new listener.
    return newInstance(playbackManagerProvider.get(), localPlayerProvider.get());
  }

  public static SyladexSessionListener_Factory create(
      Provider<PlaybackManager> playbackManagerProvider, Provider<LocalPlayer> localPlayerProvider) {
    return new SyladexSessionListener_Factory(playbackManagerProvider, localPlayerProvider);
  }

  public static SyladexSessionListener newInstance(
      PlaybackManager playbackManager, LocalPlayer localPlayer) {
    return new SyladexSessionListener(playbackManager, localPlayer);
  }
}
