package app.di2;

import app.radio.AlbumRadioLoader;
import app.radio.AlbumRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies AlbumRadioSource from an AlbumRadioLoader.
 */
public final class AlbumRadioSourceProvider implements Factory<AlbumRadioSource> {
  private final AppModule component;

  private final Provider<AlbumRadioLoader> provider;

  public AlbumRadioSourceProvider(AppModule component, Provider<AlbumRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AlbumRadioSource get() {
    // No instance is cached here: each get() resolves a loader and calls provideAlbumRadioSource,
    // whose result passes through checkNotNullFromProvides.
    return provideInstance(component, provider.get());
  }

  public static AlbumRadioSourceProvider create(AppModule component,
      Provider<AlbumRadioLoader> provider) {
    return new AlbumRadioSourceProvider(component, provider);
  }

  public static AlbumRadioSource provideInstance(AppModule component,
      AlbumRadioLoader albumRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideAlbumRadioSource(albumRadioLoader));
  }
}
