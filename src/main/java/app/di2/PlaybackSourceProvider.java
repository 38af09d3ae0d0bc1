package app.di2;

import app.playback.source.PlaybackSource;
import app.playback.source.RecordingPlaybackSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies the general PlaybackSource type, built from a RecordingPlaybackSource.
 */
public final class PlaybackSourceProvider implements Factory<PlaybackSource> {
  private final AppModule component;

  private final Provider<RecordingPlaybackSource> provider;

  public PlaybackSourceProvider(AppModule component,
      Provider<RecordingPlaybackSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlaybackSource get() {
    return provideInstance(component, provider.get());
  }

  public static PlaybackSourceProvider create(AppModule component,
      Provider<RecordingPlaybackSource> provider) {
    return new PlaybackSourceProvider(component, provider);
  }

  /**
   * Callers asking for PlaybackSource get whatever providePlaybackSource builds from the recording
   * source. The result is checked with checkNotNullFromProvides before it is returned.
   */
  public static PlaybackSource provideInstance(AppModule component,
      RecordingPlaybackSource recordingPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(component.providePlaybackSource(recordingPlaybackSource));
  }
}
