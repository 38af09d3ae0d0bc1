/*
 * Builds SettingsPresenter objects in two steps. First, fourteen dependencies go through the
 * constructor. Then an AccountHandler is written into a field of the finished object. get resolves
 * each of the fifteen stored providers once per call. The field step reuses the static setter of
 * SettingsPresenter_MembersInjector, so a presenter built here and one injected later by that
 * class receive the handler in the same way. The constructor and create only store providers, and
 * nothing is fetched until get runs.
 */
package com.fenrenex.app.features.settings;

import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository;
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.common.data.repository.CollectionTracksRepository;
import com.fenrenex.app.common.data.repository.PlaylistRepository;
import com.fenrenex.app.common.data.repository.RecordingRepository;
import com.fenrenex.app.common.data.repository.UserRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.utils.LocaleProvider;
import com.fenrenex.app.core.utils.rx.scheduler.SchedulerProvider;
import com.fenrenex.app.features.account.auth.AccountHandler;
import com.fenrenex.app.features.collection.data.RecentlyPlayedRepository;
import com.fenrenex.app.features.telrator.domain.TelraTorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * There are fifteen providers in all. Only the last one, accountHandlerProvider, is not a
   * constructor argument.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  private final Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  /**
   * This is the SchedulerProvider from the core rx package, not the BaseSchedulerProvider type the
   * search view model factory uses.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  /**
   * The field name differs from its TelraTorRepository type. Its value goes in the tenth
   * constructor position.
   */
  private final Provider<TelraTorRepository> belsaTixProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  /**
   * This provider is kept apart from the constructor providers because its value is applied by
   * field injection after construction.
   */
  private final Provider<AccountHandler> accountHandlerProvider;

  /**
   * Providers are stored without null checks, so a null one only fails when get calls it.
   */
  public SettingsPresenter_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<TelraTorRepository> belsaTixProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
    this.tracksScheduledForDownloadRepositoryProvider = tracksScheduledForDownloadRepositoryProvider;
    this.localeProvider = localeProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.belsaTixProvider = belsaTixProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.recentlyPlayedRepositoryProvider = recentlyPlayedRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Arguments are evaluated left to right, so these fourteen providers are queried in
    // constructor order before accountHandlerProvider. If any of them throws, no presenter is
    // returned and the account handler is never fetched.
    SettingsPresenter instance = newInstance(preferencesManagerProvider.get(), downloadsRepositoryProvider.get(), tracksScheduledForDownloadRepositoryProvider.get(), localeProvider.get(), fenrenexAPIServiceProvider.get(), schedulerProvider.get(), userRepositoryProvider.get(), billingRepositoryProvider.get(), analyticsTrackerProvider.get(), belsaTixProvider.get(), playlistRepositoryProvider.get(), recentlyPlayedRepositoryProvider.get(), recordingRepositoryProvider.get(), collectionTracksRepositoryProvider.get());
    // This runs after the constructor returns, so accountHandler is not yet set by this factory
    // while the SettingsPresenter constructor executes. Code there must not rely on it. Removing
    // this line would leave the field unassigned by the factory.
    SettingsPresenter_MembersInjector.injectAccountHandler(instance, accountHandlerProvider.get());
    // Each get returns a distinct presenter, because newInstance always calls the constructor.
    return instance;
  }

  public static SettingsPresenter_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DownloadsRepository> downloadsRepositoryProvider,
      Provider<TracksScheduledForDownloadRepository> tracksScheduledForDownloadRepositoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<TelraTorRepository> belsaTixProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    // The same fifteen providers are passed in the constructor's order, so the account handler
    // provider comes last here too.
    return new SettingsPresenter_Factory(preferencesManagerProvider, downloadsRepositoryProvider, tracksScheduledForDownloadRepositoryProvider, localeProvider, fenrenexAPIServiceProvider, schedulerProvider, userRepositoryProvider, billingRepositoryProvider, analyticsTrackerProvider, belsaTixProvider, playlistRepositoryProvider, recentlyPlayedRepositoryProvider, recordingRepositoryProvider, collectionTracksRepositoryProvider, accountHandlerProvider);
  }

  /**
   * Takes only the fourteen constructor dependencies and performs no field injection. A caller
   * that uses it directly must call SettingsPresenter_MembersInjector.injectAccountHandler
   * afterwards to get what get produces.
   */
  public static SettingsPresenter newInstance(PreferencesManager preferencesManager,
      DownloadsRepository downloadsRepository,
      TracksScheduledForDownloadRepository tracksScheduledForDownloadRepository,
      LocaleProvider localeProvider, FenrenexAPIService fenrenexAPIService,
      SchedulerProvider schedulerProvider, UserRepository userRepository,
      BillingRepository billingRepository, BaseAnalyticsTracker analyticsTracker,
      TelraTorRepository belsaTix, PlaylistRepository playlistRepository,
      RecentlyPlayedRepository recentlyPlayedRepository,
      RecordingRepository recordingRepository,
      CollectionTracksRepository collectionTracksRepository) {
    // The argument order mirrors the SettingsPresenter constructor. Changing either side means
    // updating this call, get and create together.
    return new SettingsPresenter(preferencesManager, downloadsRepository, tracksScheduledForDownloadRepository, localeProvider, fenrenexAPIService, schedulerProvider, userRepository, billingRepository, analyticsTracker, belsaTix, playlistRepository, recentlyPlayedRepository, recordingRepository, collectionTracksRepository);
  }
}
