/*
 * Builds a RecordingRadioSource from a RecordingRadioLoader taken from its provider, through
 * AppModule.provideRecordingRadioSource, with checkNotNullFromProvides applied to the module's
 * result.
 */
package app.di2;

import app.radio.RecordingRadioLoader;
import app.radio.RecordingRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class RecordingRadioSourceProvider implements Factory<RecordingRadioSource> {
  private final AppModule module;

  /**
   * Asked for a loader before the module is called, so if it fails the source is never built.
   */
  private final Provider<RecordingRadioLoader> recordingRadioLoaderProvider;

  public RecordingRadioSourceProvider(AppModule module, Provider<RecordingRadioLoader> recordingRadioLoaderProvider) {
    this.module = module;
    this.recordingRadioLoaderProvider = recordingRadioLoaderProvider;
  }

  @Override
  public RecordingRadioSource get() {
    return provideInstance(module, recordingRadioLoaderProvider.get());
  }

  public static RecordingRadioSourceProvider create(AppModule module,
      Provider<RecordingRadioLoader> recordingRadioLoaderProvider) {
    return new RecordingRadioSourceProvider(module, recordingRadioLoaderProvider);
  }

  /**
   * No check is made on the loader, so a null one reaches provideRecordingRadioSource as is.
   */
  public static RecordingRadioSource provideInstance(AppModule module,
      RecordingRadioLoader recordingRadioLoader) {
    return Preconditions.checkNotNullFromProvides(module.provideRecordingRadioSource(recordingRadioLoader));
  }
}
