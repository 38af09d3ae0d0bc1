package app.di2;

import app.radio.GenreRadioLoader;
import app.radio.GenreRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies GenreRadioSource from a GenreRadioLoader.
 */
public final class GenreRadioSourceProvider implements Factory<GenreRadioSource> {
  private final AppModule component;

  private final Provider<GenreRadioLoader> provider;

  public GenreRadioSourceProvider(AppModule component, Provider<GenreRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public GenreRadioSource get() {
    return provideInstance(component, provider.get());
  }

  public static GenreRadioSourceProvider create(AppModule component,
      Provider<GenreRadioLoader> provider) {
    return new GenreRadioSourceProvider(component, provider);
  }

  /**
   * Static so callers with a loader in hand skip the Factory. The module result goes through
   * checkNotNullFromProvides before it is returned.
   */
  public static GenreRadioSource provideInstance(AppModule component,
      GenreRadioLoader genreRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideGenreRadioSource(genreRadioLoader));
  }
}
