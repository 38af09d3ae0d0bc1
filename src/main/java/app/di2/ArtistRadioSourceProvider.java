package app.di2;

import app.radio.ArtistRadioLoader;
import app.radio.ArtistRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies ArtistRadioSource from an ArtistRadioLoader.
 */
public final class ArtistRadioSourceProvider implements Factory<ArtistRadioSource> {
  private final AppModule component;

  private final Provider<ArtistRadioLoader> provider;

  public ArtistRadioSourceProvider(AppModule component,
      Provider<ArtistRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ArtistRadioSource get() {
    return provideInstance(component, provider.get());
  }

  public static ArtistRadioSourceProvider create(AppModule component,
      Provider<ArtistRadioLoader> provider) {
    return new ArtistRadioSourceProvider(component, provider);
  }

  /**
   * Static so a caller holding a loader can build the source directly. The module result passes
   * through checkNotNullFromProvides before it is returned.
   */
  public static ArtistRadioSource provideInstance(AppModule component,
      ArtistRadioLoader artistRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideArtistRadioSource(artistRadioLoader));
  }
}
