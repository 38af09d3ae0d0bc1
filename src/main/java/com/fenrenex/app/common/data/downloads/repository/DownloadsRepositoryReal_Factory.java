/*
 * Builds DownloadsRepositoryReal for Dagger from twelve dependencies, each held as a Provider. get
 * resolves every provider at call time and passes the values to newInstance, which calls the
 * constructor with the arguments in the same order. create builds the factory from providers, and
 * newInstance builds the repository from already resolved values. Nothing is cached in the
 * factory, so each get call constructs a new repository from whatever the providers return at that
 * moment.
 */
package com.fenrenex.app.common.data.downloads.repository;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkManager;

import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper;
import com.fenrenex.app.common.data.downloads.DownloadsTracker;
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsRepositoryReal_Factory implements Factory<DownloadsRepositoryReal> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  private final Provider<DownloadedTrackDao> downloadedTrackDaoProvider;

  private final Provider<FenrenexAPIService> apiServiceProvider;

  private final Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider;

  private final Provider<DownloadsTracker> downloadsTrackerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * This is a bare String provider, and its value is read on each get call rather than fixed when
   * the factory is built.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * The constructor only stores the providers. No dependency is resolved here, so creating the
   * factory has no side effects and does not require any of the twelve objects to exist yet.
   */
  public DownloadsRepositoryReal_Factory(Provider<WorkManager> workManagerProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider,
      Provider<DownloadedTrackDao> downloadedTrackDaoProvider,
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider,
      Provider<DownloadsTracker> downloadsTrackerProvider, Provider<Context> appContextProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<String> deviceIdProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.workManagerProvider = workManagerProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.tracksScheduledForDownloadRepositoryProvider = tracksScheduledForDownloadRepositoryProvider;
    this.downloadedTrackDaoProvider = downloadedTrackDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.downloadsNotificationHelperProvider = downloadsNotificationHelperProvider;
    this.downloadsTrackerProvider = downloadsTrackerProvider;
    this.appContextProvider = appContextProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.schedulersProvider = schedulersProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public DownloadsRepositoryReal get() {
    // Every provider's get runs on each call, in the constructor's parameter order. For unscoped
    // bindings, each repository therefore receives freshly resolved dependencies, including a new
    // DAO, WorkManager lookup, or device id value.
    return newInstance(workManagerProvider.get(), featureFlagsRepositoryProvider.get(), tracksScheduledForDownloadRepositoryProvider.get(), downloadedTrackDaoProvider.get(), apiServiceProvider.get(), downloadsNotificationHelperProvider.get(), downloadsTrackerProvider.get(), appContextProvider.get(), lifecycleOwnerProvider.get(), deviceIdProvider.get(), schedulersProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor, used when wiring the graph so callers need
   * not invoke the constructor directly.
   */
  public static DownloadsRepositoryReal_Factory create(Provider<WorkManager> workManagerProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider,
      Provider<DownloadedTrackDao> downloadedTrackDaoProvider,
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<DownloadsNotificationHelper> downloadsNotificationHelperProvider,
      Provider<DownloadsTracker> downloadsTrackerProvider, Provider<Context> appContextProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<String> deviceIdProvider,
      Provider<BaseSchedulerProvider> schedulersProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new DownloadsRepositoryReal_Factory(workManagerProvider, featureFlagsRepositoryProvider, tracksScheduledForDownloadRepositoryProvider, downloadedTrackDaoProvider, apiServiceProvider, downloadsNotificationHelperProvider, downloadsTrackerProvider, appContextProvider, lifecycleOwnerProvider, deviceIdProvider, schedulersProvider, preferencesManagerProvider);
  }

  /**
   * Builds the repository directly from resolved values and bypasses the providers entirely. The
   * twelve arguments map one to one onto the repository constructor.
   */
  public static DownloadsRepositoryReal newInstance(WorkManager workManager,
      FeatureFlagsRepository featureFlagsRepository,
      TracksScheduledForDownloadRepository tracksScheduledForDownloadRepository,
      DownloadedTrackDao downloadedTrackDao, FenrenexAPIService apiService,
      DownloadsNotificationHelper downloadsNotificationHelper, DownloadsTracker downloadsTracker,
      Context appContext, LifecycleOwner lifecycleOwner, String deviceId,
      BaseSchedulerProvider schedulers, PreferencesManager preferencesManager) {
    return new DownloadsRepositoryReal(workManager, featureFlagsRepository, tracksScheduledForDownloadRepository, downloadedTrackDao, apiService, downloadsNotificationHelper, downloadsTracker, appContext, lifecycleOwner, deviceId, schedulers, preferencesManager);
  }
}
