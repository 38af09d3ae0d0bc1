/*
 * Dagger members injector that fills three fields of an already constructed DownloadWorker: an
 * OkHttpClient, a DownloadedTrackDao and a Platform. injectMembers takes a value from each
 * provider and assigns it through the static inject methods. Those methods can also be called on
 * their own to set a single field. Fields are assigned directly, so they cannot be private and
 * must be visible from this package.
 */
package com.fenrenex.app.common.data.downloads;

import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao;
import com.fenrenex.app.core.utils.Platform;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadWorker_MembersInjector implements MembersInjector<DownloadWorker> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<DownloadedTrackDao> downloadedTrackDaoProvider;

  private final Provider<Platform> platformProvider;

  public DownloadWorker_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<DownloadedTrackDao> downloadedTrackDaoProvider,
      Provider<Platform> platformProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.downloadedTrackDaoProvider = downloadedTrackDaoProvider;
    this.platformProvider = platformProvider;
  }

  public static MembersInjector<DownloadWorker> create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<DownloadedTrackDao> downloadedTrackDaoProvider,
      Provider<Platform> platformProvider) {
    return new DownloadWorker_MembersInjector(okHttpClientProvider, downloadedTrackDaoProvider, platformProvider);
  }

  @Override
  public void injectMembers(DownloadWorker instance) {
    // Each call fetches values from the providers and overwrites any the worker already holds. The
    // fields are set one at a time, in this order.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectDownloadedTrackDao(instance, downloadedTrackDaoProvider.get());
    injectPlatform(instance, platformProvider.get());
  }

  public static void injectOkHttpClient(DownloadWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectDownloadedTrackDao(DownloadWorker instance,
      DownloadedTrackDao downloadedTrackDao) {
    instance.downloadedTrackDao = downloadedTrackDao;
  }

  public static void injectPlatform(DownloadWorker instance, Platform platform) {
    instance.platform = platform;
  }
}
