package app.di2;

import app.playback.source.MoodPlaybackSource;
import app.playback.source.MoodSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies the MoodSource type, with a MoodPlaybackSource passed to AppModule.
 */
public final class MoodSourceProvider implements Factory<MoodSource> {
  private final AppModule component;

  private final Provider<MoodPlaybackSource> provider;

  public MoodSourceProvider(AppModule component,
      Provider<MoodPlaybackSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public MoodSource get() {
    // The playback source is resolved before the module call, and both are repeated on each get().
    return provideInstance(component, provider.get());
  }

  public static MoodSourceProvider create(AppModule component,
      Provider<MoodPlaybackSource> provider) {
    return new MoodSourceProvider(component, provider);
  }

  public static MoodSource provideInstance(AppModule component,
      MoodPlaybackSource moodPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(component.provideMoodSource(moodPlaybackSource));
  }
}
