/*
 * Builds DownloadService objects from eleven dependencies. These include a Context, the API
 * service, the download-track, playlist and recording repositories, preferences, a scheduler
 * provider, the app-state and connectivity managers, a DownloadManagerHelper and an analytics
 * tracker. create() or the constructor stores one provider per dependency, and get() forwards all
 * of them to provideInstance. provideInstance resolves each provider and calls the service
 * constructor, while newDownloadService takes instances that are already built. The
 * DownloadManagerHelper arrives through its own provider, which links this factory to the helper's
 * factory.
 */
package com.fenrenex.app.downloads.service;

import android.content.Context;

import com.fenrenex.app.AppStateManager;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.ConnectivityManager;
import com.fenrenex.app.data.repository.DownloadTracksRepository;
import com.fenrenex.app.data.repository.PlaylistRepository;
import com.fenrenex.app.data.repository.RecordingRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadService_Factory implements Factory<DownloadService> {
  /**
   * Every field holds a provider rather than a value, so creating the factory resolves nothing and
   * each get() fetches fresh values from the providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<DownloadTracksRepository> downloadTracksRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<DownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * The parameter order here must match create(), provideInstance and newDownloadService; the
   * types differ, so a swapped pair would not compile.
   */
  public DownloadService_Factory(
      Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<DownloadTracksRepository> downloadTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // Only references are stored; no provider is called while the factory is being built.
    this.contextProvider = contextProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.downloadTracksRepositoryProvider = downloadTracksRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DownloadService get() {
    // Each call produces a new DownloadService; any reuse of one instance has to come from whoever
    // wraps this factory.
    return provideInstance(
        contextProvider,
        fenrenexAPIServiceProvider,
        downloadTracksRepositoryProvider,
        playlistRepositoryProvider,
        recordingRepositoryProvider,
        preferencesManagerProvider,
        schedulerProvider,
        appStateManagerProvider,
        connectivityManagerProvider,
        downloadManagerHelperProvider,
        analyticsTrackerProvider);
  }

  public static DownloadService provideInstance(
      Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<DownloadTracksRepository> downloadTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // Each provider's get() is called once per build, in argument order from context to analytics
    // tracker. A provider that throws stops construction before the service exists, and the
    // providers resolved earlier are not rolled back.
    return new DownloadService(
        contextProvider.get(),
        fenrenexAPIServiceProvider.get(),
        downloadTracksRepositoryProvider.get(),
        playlistRepositoryProvider.get(),
        recordingRepositoryProvider.get(),
        preferencesManagerProvider.get(),
        schedulerProvider.get(),
        appStateManagerProvider.get(),
        connectivityManagerProvider.get(),
        downloadManagerHelperProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers, equivalent to the public constructor; it
   * resolves nothing.
   */
  public static DownloadService_Factory create(
      Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<DownloadTracksRepository> downloadTracksRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DownloadManagerHelper> downloadManagerHelperProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    // The eleven providers are passed on unchanged and in declaration order, so the instance holds
    // exactly the references given.
    return new DownloadService_Factory(
        contextProvider,
        fenrenexAPIServiceProvider,
        downloadTracksRepositoryProvider,
        playlistRepositoryProvider,
        recordingRepositoryProvider,
        preferencesManagerProvider,
        schedulerProvider,
        appStateManagerProvider,
        connectivityManagerProvider,
        downloadManagerHelperProvider,
        analyticsTrackerProvider);
  }

  /**
   * For callers that already hold built dependencies; this path bypasses the providers entirely
   * and calls the constructor directly.
   */
  public static DownloadService newDownloadService(
      Context context,
      FenrenexAPIService fenrenexAPIService,
      DownloadTracksRepository downloadTracksRepository,
      PlaylistRepository playlistRepository,
      RecordingRepository recordingRepository,
      PreferencesManager preferencesManager,
      BaseSchedulerProvider scheduler,
      AppStateManager appStateManager,
      ConnectivityManager connectivityManager,
      DownloadManagerHelper downloadManagerHelper,
      BaseAnalyticsTracker analyticsTracker) {
    // The arguments go straight to the constructor in its declared order, with no null check made
    // here.
    return new DownloadService(
        context,
        fenrenexAPIService,
        downloadTracksRepository,
        playlistRepository,
        recordingRepository,
        preferencesManager,
        scheduler,
        appStateManager,
        connectivityManager,
        downloadManagerHelper,
        analyticsTracker);
  }
}
