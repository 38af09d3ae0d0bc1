package app.di2;

import app.radio.ComposerRadioLoader;
import app.radio.ComposerRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies ComposerRadioSource from a ComposerRadioLoader.
 */
public final class ComposerRadioSourceProvider implements Factory<ComposerRadioSource> {
  private final AppModule component;

  private final Provider<ComposerRadioLoader> provider;

  public ComposerRadioSourceProvider(AppModule component,
      Provider<ComposerRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ComposerRadioSource get() {
    // The loader is fetched from the provider on every call, before provideComposerRadioSource
    // runs, so loader failures surface first.
    return provideInstance(component, provider.get());
  }

  public static ComposerRadioSourceProvider create(AppModule component,
      Provider<ComposerRadioLoader> provider) {
    return new ComposerRadioSourceProvider(component, provider);
  }

  public static ComposerRadioSource provideInstance(AppModule component,
      ComposerRadioLoader composerRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideComposerRadioSource(composerRadioLoader));
  }
}
