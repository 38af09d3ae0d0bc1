/*
 * Each get takes a TagRadioLoader from the provider and returns the TagRadioSource that
 * AppModule.provideTagRadioSource produces from it, after checkNotNullFromProvides.
 */
package app.di2;

import app.radio.TagRadioLoader;
import app.radio.TagRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class TagRadioSourceProvider implements Factory<TagRadioSource> {
  /**
   * Holds the AppModule despite its name; provideInstance calls it on every request.
   */
  private final AppModule component;

  /**
   * Supplies TagRadioLoader instances and is asked once per get.
   */
  private final Provider<TagRadioLoader> provider;

  public TagRadioSourceProvider(AppModule component, Provider<TagRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public TagRadioSource get() {
    return provideInstance(component, provider.get());
  }

  public static TagRadioSourceProvider create(AppModule component,
      Provider<TagRadioLoader> provider) {
    return new TagRadioSourceProvider(component, provider);
  }

  /**
   * The loader is passed to the module unchecked.
   */
  public static TagRadioSource provideInstance(AppModule component,
      TagRadioLoader tagRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideTagRadioSource(tagRadioLoader));
  }
}
