/*
 * Creates CollectionPlaylistsPresenter objects from providers for a connectivity manager, a
 * scheduler provider and a download service. The constructor or create() holds the three providers
 * in final fields. Each get() passes them to provideInstance(), which pulls one object from each
 * and constructs the presenter. newCollectionPlaylistsPresenter() takes the three objects directly
 * and builds the presenter with no provider lookups.
 */
package com.fenrenex.app.collection.presenters;

import com.fenrenex.app.common.ConnectivityManager;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionPlaylistsPresenter_Factory implements Factory<CollectionPlaylistsPresenter> {
  /**
   * The providers are kept unresolved, so building the factory does not construct any dependency.
   * They are read only inside provideInstance().
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  public CollectionPlaylistsPresenter_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  @Override
  public CollectionPlaylistsPresenter get() {
    return provideInstance(connectivityManagerProvider, schedulerProvider, downloadServiceProvider);
  }

  public static CollectionPlaylistsPresenter provideInstance(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    // Java evaluates these left to right: connectivity first, then scheduler, then download
    // service. The presenter is constructed only after all three providers return.
    return new CollectionPlaylistsPresenter(connectivityManagerProvider.get(), schedulerProvider.get(), downloadServiceProvider.get());
  }

  public static CollectionPlaylistsPresenter_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<DownloadService> downloadServiceProvider) {
    return new CollectionPlaylistsPresenter_Factory(connectivityManagerProvider, schedulerProvider, downloadServiceProvider);
  }

  public static CollectionPlaylistsPresenter newCollectionPlaylistsPresenter(
      ConnectivityManager connectivityManager, BaseSchedulerProvider schedulerProvider,
      DownloadService downloadService) {
    return new CollectionPlaylistsPresenter(connectivityManager, schedulerProvider, downloadService);
  }
}
