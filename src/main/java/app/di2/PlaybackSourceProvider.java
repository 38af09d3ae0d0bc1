/*
 * Supplies the general PlaybackSource by giving a RecordingPlaybackSource from its provider to
 * AppModule.providePlaybackSource. The module's result is returned through
 * checkNotNullFromProvides.
 */
package app.di2;

import app.playback.source.PlaybackSource;
import app.playback.source.RecordingPlaybackSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class PlaybackSourceProvider implements Factory<PlaybackSource> {
  private final AppModule module;

  /**
   * This binding is backed by the recording source; backing it with another source means changing
   * both this field's type and the module method.
   */
  private final Provider<RecordingPlaybackSource> recordingPlaybackSourceProvider;

  public PlaybackSourceProvider(AppModule module,
      Provider<RecordingPlaybackSource> recordingPlaybackSourceProvider) {
    this.module = module;
    this.recordingPlaybackSourceProvider = recordingPlaybackSourceProvider;
  }

  @Override
  public PlaybackSource get() {
    return provideInstance(module, recordingPlaybackSourceProvider.get());
  }

  public static PlaybackSourceProvider create(AppModule module,
      Provider<RecordingPlaybackSource> recordingPlaybackSourceProvider) {
    return new PlaybackSourceProvider(module, recordingPlaybackSourceProvider);
  }

  /**
   * Callers that already hold a RecordingPlaybackSource can use this directly and skip the
   * Provider.
   */
  public static PlaybackSource provideInstance(AppModule module,
      RecordingPlaybackSource recordingPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(module.providePlaybackSource(recordingPlaybackSource));
  }
}
