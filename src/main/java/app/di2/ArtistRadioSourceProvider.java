/*
 * Each get asks the ArtistRadioLoader provider for a loader and passes it to
 * AppModule.provideArtistRadioSource. The returned source goes through checkNotNullFromProvides
 * before it reaches the caller.
 */
package app.di2;

import app.radio.ArtistRadioLoader;
import app.radio.ArtistRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class ArtistRadioSourceProvider implements Factory<ArtistRadioSource> {
  private final AppModule module;

  /**
   * This class caches neither the loader nor the source, so any reuse across calls depends on this
   * provider and on the module.
   */
  private final Provider<ArtistRadioLoader> artistRadioLoaderProvider;

  public ArtistRadioSourceProvider(AppModule module,
      Provider<ArtistRadioLoader> artistRadioLoaderProvider) {
    this.module = module;
    this.artistRadioLoaderProvider = artistRadioLoaderProvider;
  }

  @Override
  public ArtistRadioSource get() {
    return provideInstance(module, artistRadioLoaderProvider.get());
  }

  public static ArtistRadioSourceProvider create(AppModule module,
      Provider<ArtistRadioLoader> artistRadioLoaderProvider) {
    return new ArtistRadioSourceProvider(module, artistRadioLoaderProvider);
  }

  /**
   * Static, so callers that already hold a loader can bypass the provider.
   */
  public static ArtistRadioSource provideInstance(AppModule module,
      ArtistRadioLoader artistRadioLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideArtistRadioSource(artistRadioLoader));
  }
}
