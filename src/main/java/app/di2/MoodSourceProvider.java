/*
 * Supplies a MoodSource by handing the MoodPlaybackSource from its provider to
 * AppModule.provideMoodSource. The parameter and return types differ, so the module decides how
 * one becomes the other, and its result is checked by checkNotNullFromProvides.
 */
package app.di2;

import app.playback.source.MoodPlaybackSource;
import app.playback.source.MoodSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class MoodSourceProvider implements Factory<MoodSource> {
  private final AppModule module;

  /**
   * Queried on each get; nothing is kept between calls.
   */
  private final Provider<MoodPlaybackSource> moodPlaybackSourceProvider;

  public MoodSourceProvider(AppModule module,
      Provider<MoodPlaybackSource> moodPlaybackSourceProvider) {
    this.module = module;
    this.moodPlaybackSourceProvider = moodPlaybackSourceProvider;
  }

  @Override
  public MoodSource get() {
    return provideInstance(module, moodPlaybackSourceProvider.get());
  }

  public static MoodSourceProvider create(AppModule module,
      Provider<MoodPlaybackSource> moodPlaybackSourceProvider) {
    return new MoodSourceProvider(module, moodPlaybackSourceProvider);
  }

  /**
   * Static entry for callers that already hold a MoodPlaybackSource.
   */
  public static MoodSource provideInstance(AppModule module,
      MoodPlaybackSource moodPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(module.provideMoodSource(moodPlaybackSource));
  }
}
