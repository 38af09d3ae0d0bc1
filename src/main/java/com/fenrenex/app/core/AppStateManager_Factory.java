/*
 * Builds AppStateManager objects. get resolves eleven constructor dependencies, passes them to
 * newInstance, and then sets one field, mediaControllerConnector, through
 * AppStateManager_MembersInjector's static setter before returning. The Player dependency reaches
 * the constructor as a Lazy, so the Player is not resolved until AppStateManager asks for it.
 * create and the constructor only store the twelve Providers, and this code calls none of them
 * until get runs. newInstance takes values that are already resolved and sets no fields, so a
 * caller that uses it alone gets an object whose mediaControllerConnector this code has not set.
 */
package com.fenrenex.app.core;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
import com.fenrenex.app.common.data.repository.BillingRepository;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.Player;
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.account.auth.AccountHandler;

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

  private final Provider<Player> syladexPlayerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<LifecycleOwner> processLifecycleOwnerProvider;

  /**
   * Not a constructor argument: get assigns its value to a field once the object exists.
   */
  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  /**
   * Stores the Providers without calling any of them, so building the factory resolves no
   * dependency; each parameter goes to the field of the same name.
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
    // Player is wrapped in DoubleCheck.lazy, so syladexPlayerProvider is not called here. The first
    // Lazy.get() resolves it and later calls return that same object. Every other argument is
    // resolved now, left to right.
    AppStateManager instance = newInstance(applicationProvider.get(), analyticsTrackerProvider.get(), accountHandlerProvider.get(), schedulerProvider.get(), preferencesManagerProvider.get(), billingRepositoryProvider.get(), fenrenexAPIServiceProvider.get(), DoubleCheck.lazy(syladexPlayerProvider), appConfigRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), processLifecycleOwnerProvider.get());
    // The field is assigned only after the constructor has returned, so code inside the
    // AppStateManager constructor does not see this Provider's value.
    // mediaControllerConnectorProvider is also the last Provider called, after all eleven
    // constructor arguments have been resolved.
    AppStateManager_MembersInjector.injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    // Every call reaches new AppStateManager through newInstance, so two calls to get return two
    // distinct AppStateManager objects.
    return instance;
  }

  /**
   * Equivalent to calling the public constructor: it wraps the twelve Providers in a new factory
   * and resolves nothing.
   */
  public static AppStateManager_Factory create(Provider<Application> applicationProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<Player> syladexPlayerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<LifecycleOwner> processLifecycleOwnerProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
    return new AppStateManager_Factory(applicationProvider, analyticsTrackerProvider, accountHandlerProvider, schedulerProvider, preferencesManagerProvider, billingRepositoryProvider, fenrenexAPIServiceProvider, syladexPlayerProvider, appConfigRepositoryProvider, featureFlagsRepositoryProvider, processLifecycleOwnerProvider, mediaControllerConnectorProvider);
  }

  /**
   * Only calls the constructor with values that are already resolved. The Player stays a Lazy, so
   * the caller decides how and when it is produced, and no field injection happens here.
   */
  public static AppStateManager newInstance(Application app,
      BaseAnalyticsTracker analyticsTracker, AccountHandler accountHandler,
      BaseSchedulerProvider schedulerProvider, PreferencesManager preferencesManager,
      BillingRepository billingRepository, FenrenexAPIService fenrenexAPIService,
      Lazy<Player> syladexPlayerLazy, AppConfigRepository appConfigRepository,
      FeatureFlagsRepository featureFlagsRepository, LifecycleOwner processLifecycleOwner) {
    return new AppStateManager(app, analyticsTracker, accountHandler, schedulerProvider, preferencesManager, billingRepository, fenrenexAPIService, syladexPlayerLazy, appConfigRepository, featureFlagsRepository, processLifecycleOwner);
  }
}
