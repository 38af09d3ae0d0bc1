/*
 * get turns a GenreRadioLoader from the provider into a GenreRadioSource through
 * AppModule.provideGenreRadioSource, passing the module's result through checkNotNullFromProvides.
 */
package app.di2;

import app.radio.GenreRadioLoader;
import app.radio.GenreRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class GenreRadioSourceProvider implements Factory<GenreRadioSource> {
  private final AppModule module;

  private final Provider<GenreRadioLoader> genreRadioLoaderProvider;

  public GenreRadioSourceProvider(AppModule module, Provider<GenreRadioLoader> genreRadioLoaderProvider) {
    this.module = module;
    this.genreRadioLoaderProvider = genreRadioLoaderProvider;
  }

  @Override
  public GenreRadioSource get() {
    // The provider is asked on each call, and its loader goes straight to the module with no check
    // on the loader itself.
    return provideInstance(module, genreRadioLoaderProvider.get());
  }

  public static GenreRadioSourceProvider create(AppModule module,
      Provider<GenreRadioLoader> genreRadioLoaderProvider) {
    // create does nothing beyond calling the constructor.
    return new GenreRadioSourceProvider(module, genreRadioLoaderProvider);
  }

  public static GenreRadioSource provideInstance(AppModule module,
      GenreRadioLoader genreRadioLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideGenreRadioSource(genreRadioLoader));
  }
}
