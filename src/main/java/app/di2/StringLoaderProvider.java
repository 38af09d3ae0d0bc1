package app.di2;

import app.di.errors.RecordingContentLoader;
import app.di.errors.StringLoader;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies StringLoader by handing a RecordingContentLoader to AppModule.provideStringLoader.
 */
public final class StringLoaderProvider implements Factory<StringLoader> {
  private final AppModule component;

  private final Provider<RecordingContentLoader> provider;

  public StringLoaderProvider(AppModule component, Provider<RecordingContentLoader> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public StringLoader get() {
    // The loader is resolved on every call, so the lifetime of the dependency follows whatever
    // provider was passed in.
    return provideInstance(component, provider.get());
  }

  public static StringLoaderProvider create(AppModule component,
      Provider<RecordingContentLoader> provider) {
    return new StringLoaderProvider(component, provider);
  }

  public static StringLoader provideInstance(AppModule component,
      RecordingContentLoader recordingContentLoader) {
    return Preconditions.checkNotNullFromProvides(component.provideStringLoader(recordingContentLoader));
  }
}
