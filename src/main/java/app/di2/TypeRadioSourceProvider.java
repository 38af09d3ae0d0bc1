/*
 * get asks the provider for a TypeRadioLoader and returns the TypeRadioSource that
 * AppModule.provideTypeRadioSource builds from it, passed through checkNotNullFromProvides.
 */
package app.di2;

import app.radio.TypeRadioLoader;
import app.radio.TypeRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class TypeRadioSourceProvider implements Factory<TypeRadioSource> {
  private final AppModule component;

  /**
   * Read anew on each get; this class stores no loader or source.
   */
  private final Provider<TypeRadioLoader> provider;

  public TypeRadioSourceProvider(AppModule component, Provider<TypeRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public TypeRadioSource get() {
    return provideInstance(component, provider.get());
  }

  public static TypeRadioSourceProvider create(AppModule component,
      Provider<TypeRadioLoader> provider) {
    return new TypeRadioSourceProvider(component, provider);
  }

  /**
   * Static form for callers that already hold a loader; the loader itself is not checked.
   */
  public static TypeRadioSource provideInstance(AppModule component,
      TypeRadioLoader typeRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideTypeRadioSource(typeRadioLoader));
  }
}
