/*
 * Turns a ComposerRadioLoader into a ComposerRadioSource: get takes the loader from its provider,
 * and provideInstance gives it to AppModule.provideComposerRadioSource and returns the result
 * through checkNotNullFromProvides.
 */
package app.di2;

import app.radio.ComposerRadioLoader;
import app.radio.ComposerRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class ComposerRadioSourceProvider implements Factory<ComposerRadioSource> {
  private final AppModule module;

  private final Provider<ComposerRadioLoader> composerRadioLoaderProvider;

  public ComposerRadioSourceProvider(AppModule module,
      Provider<ComposerRadioLoader> composerRadioLoaderProvider) {
    this.module = module;
    this.composerRadioLoaderProvider = composerRadioLoaderProvider;
  }

  @Override
  public ComposerRadioSource get() {
    // A new provider lookup happens on every get, and the module is called only after that lookup
    // returns.
    return provideInstance(module, composerRadioLoaderProvider.get());
  }

  public static ComposerRadioSourceProvider create(AppModule module,
      Provider<ComposerRadioLoader> composerRadioLoaderProvider) {
    return new ComposerRadioSourceProvider(module, composerRadioLoaderProvider);
  }

  /**
   * The loader argument is not checked here; only the module's return value is.
   */
  public static ComposerRadioSource provideInstance(AppModule module,
      ComposerRadioLoader composerRadioLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideComposerRadioSource(composerRadioLoader));
  }
}
