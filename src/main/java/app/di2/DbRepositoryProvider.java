/*
 * Produces a DownloadPlaybackDataProvider by taking a DownloadDataSource from its provider and
 * handing it to AppModule.provideDownloadPlaybackDataProvider. The module's answer passes through
 * checkNotNullFromProvides before get returns it.
 */
package app.di2;

import app.database.DownloadDataSource;
import app.database.DownloadPlaybackDataProvider;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class DbRepositoryProvider implements Factory<DownloadPlaybackDataProvider> {
  private final AppModule module;

  /**
   * Consulted once per get call, before the module is invoked; if this provider fails, the module
   * method never runs.
   */
  private final Provider<DownloadDataSource> downloadDataSourceProvider;

  public DbRepositoryProvider(AppModule module, Provider<DownloadDataSource> downloadDataSourceProvider) {
    this.module = module;
    this.downloadDataSourceProvider = downloadDataSourceProvider;
  }

  @Override
  public DownloadPlaybackDataProvider get() {
    return provideInstance(module, downloadDataSourceProvider.get());
  }

  public static DbRepositoryProvider create(AppModule module,
      Provider<DownloadDataSource> downloadDataSourceProvider) {
    return new DbRepositoryProvider(module, downloadDataSourceProvider);
  }

  /**
   * Static entry for callers that already hold a data source.
   */
  public static DownloadPlaybackDataProvider provideInstance(AppModule module,
      DownloadDataSource downloadDataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadPlaybackDataProvider(downloadDataSource));
  }
}
