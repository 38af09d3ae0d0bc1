/*
 * Creates SettingsPresenter in two stages: constructor injection of nine dependencies, then field
 * injection of the account handler through SettingsPresenter_MembersInjector. get forwards the ten
 * stored providers to provideInstance, which performs both stages. create wraps the providers in a
 * factory, and newSettingsPresenter performs only the constructor stage with ready values. The
 * scheduler binding here is the SchedulerProvider type, unlike the BaseSchedulerProvider taken by
 * the other presenter factories here, so the two are not interchangeable for this presenter.
 */
package com.fenrenex.app.settings;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.data.repository.DownloadTracksRepository;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.model.UserRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.LocaleProvider;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Ten providers, all fixed at construction; the first nine map to constructor parameters in this
   * order, and the last, accountHandlerProvider, feeds only the field injection step.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<DownloadTracksRepository> downloadTracksRepositoryProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public SettingsPresenter_Factory(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<DownloadTracksRepository> downloadTracksRepositoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.downloadTracksRepositoryProvider = downloadTracksRepositoryProvider;
    this.localeProvider = localeProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each call builds a new presenter and asks every provider for a value once.
    return provideInstance(
        preferencesManagerProvider,
        downloadServiceProvider,
        downloadTracksRepositoryProvider,
        localeProvider,
        fenrenexAPIServiceProvider,
        schedulerProvider,
        userRepositoryProvider,
        billingRepositoryProvider,
        analyticsTrackerProvider,
        accountHandlerProvider);
  }

  public static SettingsPresenter provideInstance(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<DownloadTracksRepository> downloadTracksRepositoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    // The constructor runs before accountHandler is assigned, so code in the SettingsPresenter
    // constructor sees that field still unset.
    SettingsPresenter instance =
        new SettingsPresenter(
            preferencesManagerProvider.get(),
            downloadServiceProvider.get(),
            downloadTracksRepositoryProvider.get(),
            localeProvider.get(),
            fenrenexAPIServiceProvider.get(),
            schedulerProvider.get(),
            userRepositoryProvider.get(),
            billingRepositoryProvider.get(),
            analyticsTrackerProvider.get());
    // Field injection happens after construction and before the instance is returned, so callers
    // of get never receive a presenter without an account handler assigned; the handler is fetched
    // last, after the nine constructor dependencies.
    SettingsPresenter_MembersInjector.injectAccountHandler(
        instance, accountHandlerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called on
   * the result.
   */
  public static SettingsPresenter_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<DownloadTracksRepository> downloadTracksRepositoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider) {
    return new SettingsPresenter_Factory(
        preferencesManagerProvider,
        downloadServiceProvider,
        downloadTracksRepositoryProvider,
        localeProvider,
        fenrenexAPIServiceProvider,
        schedulerProvider,
        userRepositoryProvider,
        billingRepositoryProvider,
        analyticsTrackerProvider,
        accountHandlerProvider);
  }

  /**
   * Runs only the constructor stage: the returned presenter has no account handler assigned, so a
   * caller using this path must set it, for example with
   * SettingsPresenter_MembersInjector.injectAccountHandler.
   */
  public static SettingsPresenter newSettingsPresenter(
      PreferencesManager preferencesManager,
      DownloadService downloadService,
      DownloadTracksRepository downloadTracksRepository,
      LocaleProvider localeProvider,
      FenrenexAPIService fenrenexAPIService,
      SchedulerProvider schedulerProvider,
      UserRepository userRepository,
      BillingRepository billingRepository,
      BaseAnalyticsTracker analyticsTracker) {
    return new SettingsPresenter(
        preferencesManager,
        downloadService,
        downloadTracksRepository,
        localeProvider,
        fenrenexAPIService,
        schedulerProvider,
        userRepository,
        billingRepository,
        analyticsTracker);
  }
}
