package app.di2;

import app.rx.factory.DownloadPlaybackFetcher;
import app.rx.factory.ObservableFactory;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies ObservableFactory from a DownloadPlaybackFetcher.
 */
public final class ObservableFactoryProvider implements Factory<ObservableFactory> {
  private final AppModule component;

  private final Provider<DownloadPlaybackFetcher> provider;

  public ObservableFactoryProvider(AppModule component,
      Provider<DownloadPlaybackFetcher> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ObservableFactory get() {
    // This holds no cached result: every get() resolves a fetcher through the provider and calls
    // provideObservableFactory afresh.
    return provideInstance(component, provider.get());
  }

  public static ObservableFactoryProvider create(AppModule component,
      Provider<DownloadPlaybackFetcher> provider) {
    return new ObservableFactoryProvider(component, provider);
  }

  public static ObservableFactory provideInstance(AppModule component,
      DownloadPlaybackFetcher downloadPlaybackFetcher) {
    return Preconditions.checkNotNullFromProvides(component.provideObservableFactory(downloadPlaybackFetcher));
  }
}
