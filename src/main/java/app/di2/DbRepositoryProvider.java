package app.di2;

import app.database.DownloadDataSource;
import app.database.DownloadPlaybackDataProvider;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies DownloadPlaybackDataProvider from a DownloadDataSource.
 */
public final class DbRepositoryProvider implements Factory<DownloadPlaybackDataProvider> {
  private final AppModule component;

  private final Provider<DownloadDataSource> provider;

  public DbRepositoryProvider(AppModule component, Provider<DownloadDataSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadPlaybackDataProvider get() {
    // The data source is resolved first, since Java evaluates arguments before the call, so a
    // failure there happens before the module method runs.
    return provideInstance(component, provider.get());
  }

  public static DbRepositoryProvider create(AppModule component,
      Provider<DownloadDataSource> provider) {
    return new DbRepositoryProvider(component, provider);
  }

  public static DownloadPlaybackDataProvider provideInstance(AppModule component,
      DownloadDataSource downloadDataSource) {
    return Preconditions.checkNotNullFromProvides(component.provideDownloadPlaybackDataProvider(downloadDataSource));
  }
}
