package app.di2;

import app.radio.RecordingRadioLoader;
import app.radio.RecordingRadioSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies RecordingRadioSource from a RecordingRadioLoader.
 */
public final class RecordingRadioSourceProvider implements Factory<RecordingRadioSource> {
  private final AppModule component;

  private final Provider<RecordingRadioLoader> provider;

  public RecordingRadioSourceProvider(AppModule component, Provider<RecordingRadioLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public RecordingRadioSource get() {
    // The loader is resolved from the provider on every call, before provideRecordingRadioSource
    // runs. This class stores no produced source.
    return provideInstance(component, provider.get());
  }

  public static RecordingRadioSourceProvider create(AppModule component,
      Provider<RecordingRadioLoader> provider) {
    return new RecordingRadioSourceProvider(component, provider);
  }

  public static RecordingRadioSource provideInstance(AppModule component,
      RecordingRadioLoader recordingRadioLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideRecordingRadioSource(recordingRadioLoader));
  }
}
