package app.di2;

import app.playback.source.TelraTorPlaybackSource;
import app.playback.source.TelraTorSource;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies the TelraTorSource type, backed by a TelraTorPlaybackSource handed to
 * AppModule.
 */
public final class TelraTorSourceProvider implements Factory<TelraTorSource> {
  private final AppModule component;

  private final Provider<TelraTorPlaybackSource> provider;

  public TelraTorSourceProvider(AppModule component,
      Provider<TelraTorPlaybackSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public TelraTorSource get() {
    return provideInstance(component, provider.get());
  }

  public static TelraTorSourceProvider create(AppModule component,
      Provider<TelraTorPlaybackSource> provider) {
    return new TelraTorSourceProvider(component, provider);
  }

  /**
   * The parameter is the concrete playback source and the return type is the
   * TelraTorSource type; the module decides how one becomes the other.
   */
  public static TelraTorSource provideInstance(AppModule component,
      TelraTorPlaybackSource telraTorPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(component.provideTelraTorSource(telraTorPlaybackSource));
  }
}
