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
  private final AppModule module;

  private final Provider<TelraTorPlaybackSource> telraTorPlaybackSourceProvider;

  public TelraTorSourceProvider(AppModule module,
      Provider<TelraTorPlaybackSource> telraTorPlaybackSourceProvider) {
    this.module = module;
    this.telraTorPlaybackSourceProvider = telraTorPlaybackSourceProvider;
  }

  @Override
  public TelraTorSource get() {
    return provideInstance(module, telraTorPlaybackSourceProvider.get());
  }

  public static TelraTorSourceProvider create(AppModule module,
      Provider<TelraTorPlaybackSource> telraTorPlaybackSourceProvider) {
    return new TelraTorSourceProvider(module, telraTorPlaybackSourceProvider);
  }

  /**
   * The parameter is the concrete playback source and the return type is the
   * TelraTorSource type; the module decides how one becomes the other.
   */
  public static TelraTorSource provideInstance(AppModule module,
      TelraTorPlaybackSource telraTorPlaybackSource) {
    return Preconditions.checkNotNullFromProvides(module.provideTelraTorSource(telraTorPlaybackSource));
  }
}
