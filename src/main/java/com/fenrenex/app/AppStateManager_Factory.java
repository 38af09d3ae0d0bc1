/*
 * Creates AppStateManager objects for Dagger by taking each dependency from its Provider and
 * calling the constructor. Eleven values go to the constructor. The twelfth, the
 * MediaControllerConnector, is set on a field afterwards through AppStateManager_MembersInjector,
 * so the constructor runs before that field holds anything. The Player is passed as a Lazy, so no
 * Player is requested while the manager is being built. create wraps a set of providers in a
 * factory, get builds a new instance on each call, and newAppStateManager builds from ready values
 * without the field injection.
 */
package com.fenrenex.app;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.model.BillingRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.player.MediaControllerConnector;
import com.fenrenex.app.player.Player;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateManager_Factory implements Factory<AppStateManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  /**
   * get never reads this provider directly; provideInstance wraps it in DoubleCheck.lazy, so it is
   * called at most once per built manager, on the first Lazy.get().
   */
  private final Provider<Player> syladexPlayerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<LifecycleOwner> processLifecycleOwnerProvider;

  /**
   * Used only after construction, for the field set through the members injector, not as a
   * constructor argument.
   */
  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  /**
   * Keeps the providers unresolved; nothing is built until get is called.
   */
  public AppStateManager_Factory(Provider<Application> applicationProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<Player> syladexPlayerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<LifecycleOwner> processLifecycleOwnerProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.syladexPlayerProvider = syladexPlayerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.processLifecycleOwnerProvider = processLifecycleOwnerProvider;
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
  }

  @Override
  public AppStateManager get() {
    // No caching here: every call runs the providers and constructs a fresh AppStateManager, so a
    // single shared instance has to come from a wrapper around this factory.
    return provideInstance(applicationProvider, analyticsTrackerProvider, accountHandlerProvider, schedulerProvider, preferencesManagerProvider, billingRepositoryProvider, fenrenexAPIServiceProvider, syladexPlayerProvider, appConfigRepositoryProvider, featureFlagsRepositoryProvider, processLifecycleOwnerProvider, mediaControllerConnectorProvider);
  }

  /**
   * Static, so it can be called with any set of providers without creating a factory object.
   */
  public static AppStateManager provideInstance(Provider<Application> applicationProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<Player> syladexPlayerProvider, Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<LifecycleOwner> processLifecycleOwnerProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
    // Providers are resolved left to right, so applicationProvider.get() runs first and
    // processLifecycleOwnerProvider.get() runs last among the constructor arguments. The argument
    // order must stay in step with the AppStateManager constructor's parameters.
    AppStateManager instance = new AppStateManager(applicationProvider.get(), analyticsTrackerProvider.get(), accountHandlerProvider.get(), schedulerProvider.get(), preferencesManagerProvider.get(), billingRepositoryProvider.get(), fenrenexAPIServiceProvider.get(), DoubleCheck.lazy(syladexPlayerProvider), appConfigRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), processLifecycleOwnerProvider.get());
    // Has to follow construction because it writes a field on the finished object, so the
    // connector is resolved only after all eleven constructor arguments.
    AppStateManager_MembersInjector.injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value here.
   */
  public static AppStateManager_Factory create(Provider<Application> applicationProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<Player> syladexPlayerProvider, Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<LifecycleOwner> processLifecycleOwnerProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
    return new AppStateManager_Factory(applicationProvider, analyticsTrackerProvider, accountHandlerProvider, schedulerProvider, preferencesManagerProvider, billingRepositoryProvider, fenrenexAPIServiceProvider, syladexPlayerProvider, appConfigRepositoryProvider, featureFlagsRepositoryProvider, processLifecycleOwnerProvider, mediaControllerConnectorProvider);
  }

  /**
   * Takes already made values and an existing Lazy for the player. Unlike provideInstance, it does
   * not set mediaControllerConnector, so a caller using it must call
   * AppStateManager_MembersInjector.injectMediaControllerConnector before that field is relied on.
   */
  public static AppStateManager newAppStateManager(Application application,
      BaseAnalyticsTracker analyticsTracker, AccountHandler accountHandler,
      BaseSchedulerProvider schedulerProvider, PreferencesManager preferencesManager,
      BillingRepository billingRepository, FenrenexAPIService fenrenexAPIService,
      Lazy<Player> syladexPlayer, AppConfigRepository appConfigRepository,
      FeatureFlagsRepository featureFlagsRepository, LifecycleOwner processLifecycleOwner) {
    return new AppStateManager(application, analyticsTracker, accountHandler, schedulerProvider, preferencesManager, billingRepository, fenrenexAPIService, syladexPlayer, appConfigRepository, featureFlagsRepository, processLifecycleOwner);
  }
}
