/*
 * Creates SyladexSessionListener objects from a PlaybackController and a LocalPlayer, each taken
 * from its stored provider on every get() call. The constructor only stores the two providers,
 * create wraps that constructor, and newInstance is where the listener is actually built, so
 * injected and direct callers construct listeners the same way.
 */
package com.fenrenex.player.systems.syladex;

import app.dagger.Factory;
import app.dagger.Provider;

import app.playback2.PlaybackController;

import app.di.LocalPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyladexSessionListener_Factory implements Factory<SyladexSessionListener> {
  private final Provider<PlaybackController> playbackManagerProvider;

  private final Provider<LocalPlayer> localPlayerProvider;

  public SyladexSessionListener_Factory(Provider<PlaybackController> playbackManagerProvider,
      Provider<LocalPlayer> localPlayerProvider) {
    this.playbackManagerProvider = playbackManagerProvider;
    this.localPlayerProvider = localPlayerProvider;
  }

  @Override
  public SyladexSessionListener get() {
    // The playback controller is resolved before the local player; if its provider throws, the
    // local player provider is never asked.
    return newInstance(playbackManagerProvider.get(), localPlayerProvider.get());
  }

  public static SyladexSessionListener_Factory create(
      Provider<PlaybackController> playbackManagerProvider,
      Provider<LocalPlayer> localPlayerProvider) {
    return new SyladexSessionListener_Factory(playbackManagerProvider, localPlayerProvider);
  }

  public static SyladexSessionListener newInstance(PlaybackController playbackManager,
      LocalPlayer localPlayer) {
    return new SyladexSessionListener(playbackManager, localPlayer);
  }
}
