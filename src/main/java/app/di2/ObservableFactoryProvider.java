/*
 * Produces an ObservableFactory: get takes a DownloadPlaybackFetcher from its provider and
 * AppModule.provideObservableFactory returns a factory for it. checkNotNullFromProvides sees that
 * result before it is returned.
 */
package app.di2;

import app.rx.factory.DownloadPlaybackFetcher;
import app.rx.factory.ObservableFactory;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class ObservableFactoryProvider implements Factory<ObservableFactory> {
  private final AppModule module;

  /**
   * The fetcher is requested before the module is called, so if this provider fails,
   * provideObservableFactory is never reached.
   */
  private final Provider<DownloadPlaybackFetcher> downloadPlaybackFetcherProvider;

  public ObservableFactoryProvider(AppModule module,
      Provider<DownloadPlaybackFetcher> downloadPlaybackFetcherProvider) {
    this.module = module;
    this.downloadPlaybackFetcherProvider = downloadPlaybackFetcherProvider;
  }

  @Override
  public ObservableFactory get() {
    return provideInstance(module, downloadPlaybackFetcherProvider.get());
  }

  public static ObservableFactoryProvider create(AppModule module,
      Provider<DownloadPlaybackFetcher> downloadPlaybackFetcherProvider) {
    return new ObservableFactoryProvider(module, downloadPlaybackFetcherProvider);
  }

  /**
   * This class stores neither the fetcher nor the factory, so whether repeated calls yield one
   * factory depends on the module and the fetcher provider.
   */
  public static ObservableFactory provideInstance(AppModule module,
      DownloadPlaybackFetcher downloadPlaybackFetcher) {
    return Preconditions.checkNotNullFromProvides(module.provideObservableFactory(downloadPlaybackFetcher));
  }
}
