/*
 * Provides a StringLoader by taking a RecordingContentLoader from its provider and handing it to
 * AppModule.provideStringLoader. The module's result is returned through checkNotNullFromProvides.
 */
package app.di2;

import app.di.errors.RecordingContentLoader;
import app.di.errors.StringLoader;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class StringLoaderProvider implements Factory<StringLoader> {
  private final AppModule module;

  /**
   * Queried again on every get; this class holds no loader between calls.
   */
  private final Provider<RecordingContentLoader> recordingContentLoaderProvider;

  public StringLoaderProvider(AppModule module, Provider<RecordingContentLoader> recordingContentLoaderProvider) {
    this.module = module;
    this.recordingContentLoaderProvider = recordingContentLoaderProvider;
  }

  @Override
  public StringLoader get() {
    return provideInstance(module, recordingContentLoaderProvider.get());
  }

  public static StringLoaderProvider create(AppModule module,
      Provider<RecordingContentLoader> recordingContentLoaderProvider) {
    return new StringLoaderProvider(module, recordingContentLoaderProvider);
  }

  /**
   * The parameter and return types differ, so how the content loader becomes a StringLoader is up
   * to the module.
   */
  public static StringLoader provideInstance(AppModule module,
      RecordingContentLoader recordingContentLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideStringLoader(recordingContentLoader));
  }
}
