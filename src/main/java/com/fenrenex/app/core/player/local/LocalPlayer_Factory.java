/*
 * Creates LocalPlayer objects for Dagger from an ExoPlayer provider, a codec renderer, a track
 * source resolver and the preferences manager. Unlike the other three, the ExoPlayer dependency is
 * never resolved here. get passes the provider itself through newInstance to the LocalPlayer
 * constructor, so LocalPlayer decides when, and how often, an ExoPlayer is requested.
 */
package com.fenrenex.app.core.player.local;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.fenrenex.app.common.data.prefs.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPlayer_Factory implements Factory<LocalPlayer> {
  /**
   * Kept as a provider and handed on unresolved; see get.
   */
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<MediaCodecRenderer> rendererProvider;

  private final Provider<ResolveTrackSource> resolveTrackSourceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public LocalPlayer_Factory(
      Provider<ExoPlayer> exoPlayerProvider,
      Provider<MediaCodecRenderer> rendererProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.rendererProvider = rendererProvider;
    this.resolveTrackSourceProvider = resolveTrackSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public LocalPlayer get() {
    // exoPlayerProvider gets no get call, because newInstance and the LocalPlayer constructor both
    // take a Provider<ExoPlayer>. Passing a resolved ExoPlayer instead would require both
    // signatures to change.
    return newInstance(
        exoPlayerProvider,
        rendererProvider.get(),
        resolveTrackSourceProvider.get(),
        preferencesManagerProvider.get());
  }

  public static LocalPlayer_Factory create(
      Provider<ExoPlayer> exoPlayerProvider,
      Provider<MediaCodecRenderer> rendererProvider,
      Provider<ResolveTrackSource> resolveTrackSourceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new LocalPlayer_Factory(
        exoPlayerProvider,
        rendererProvider,
        resolveTrackSourceProvider,
        preferencesManagerProvider);
  }

  public static LocalPlayer newInstance(
      Provider<ExoPlayer> exoPlayerProvider,
      MediaCodecRenderer renderer,
      ResolveTrackSource resolveTrackSource,
      PreferencesManager preferencesManager) {
    return new LocalPlayer(
        exoPlayerProvider, renderer, resolveTrackSource, preferencesManager);
  }
}
