/*
 * Builds an AlbumRadioSource: get pulls an AlbumRadioLoader from the provider and passes it with
 * the module to provideInstance, which returns the result of AppModule.provideAlbumRadioSource
 * through checkNotNullFromProvides.
 */
package app.di2;

import app.radio.AlbumRadioLoader;
import app.radio.AlbumRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class AlbumRadioSourceProvider implements Factory<AlbumRadioSource> {
  private final AppModule module;

  private final Provider<AlbumRadioLoader> albumRadioLoaderProvider;

  public AlbumRadioSourceProvider(AppModule module, Provider<AlbumRadioLoader> albumRadioLoaderProvider) {
    this.module = module;
    this.albumRadioLoaderProvider = albumRadioLoaderProvider;
  }

  @Override
  public AlbumRadioSource get() {
    // The loader is fetched before the module is called, so if the provider fails,
    // provideAlbumRadioSource never runs.
    return provideInstance(module, albumRadioLoaderProvider.get());
  }

  public static AlbumRadioSourceProvider create(AppModule module,
      Provider<AlbumRadioLoader> albumRadioLoaderProvider) {
    return new AlbumRadioSourceProvider(module, albumRadioLoaderProvider);
  }

  /**
   * Only the module's result is checked, so a null loader reaches provideAlbumRadioSource
   * unchecked.
   */
  public static AlbumRadioSource provideInstance(AppModule module,
      AlbumRadioLoader albumRadioLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideAlbumRadioSource(albumRadioLoader));
  }
}
