/*
 * Creates SyladexPlayer instances from stored providers for the context, preferences manager,
 * account handler, API service, analytics tracker and scheduler. get() hands those providers to
 * the static provideInstance, which resolves them and calls the SyladexPlayer constructor. create
 * returns a factory around given providers, and newSyladexPlayer builds from already resolved
 * values.
 */
package com.fenrenex.app.player.syladex;

import android.content.Context;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SyladexPlayer from six providers, resolving all of them on every get(). Nothing is cached
 * here, so each call yields a new player.
 */
public final class SyladexPlayer_Factory implements Factory<SyladexPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  /**
   * Of the player factories shown, only this one takes an analytics tracker.
   */
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Order is context, preferences, account handler, API service, analytics tracker, scheduler, and
   * must match SyladexPlayer's constructor. create, provideInstance and newSyladexPlayer repeat it.
   */
  public SyladexPlayer_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SyladexPlayer get() {
    // The stored providers go in the order the fields are declared, which here also matches the
    // constructor.
    return provideInstance(contextProvider, preferencesManagerProvider, accountHandlerProvider, fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static SyladexPlayer provideInstance(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // If any provider throws, no SyladexPlayer is built and the exception reaches the caller of
    // get().
    return new SyladexPlayer(contextProvider.get(), preferencesManagerProvider.get(), accountHandlerProvider.get(), fenrenexAPIServiceProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  /**
   * Only wraps the providers; building the factory resolves none of them, so a provider that fails
   * does so later, at get().
   */
  public static SyladexPlayer_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new SyladexPlayer_Factory(contextProvider, preferencesManagerProvider, accountHandlerProvider, fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  /**
   * Resolves and caches nothing: the player receives exactly the instances the caller passes, and
   * passing the same ones to two calls makes those players share them.
   */
  public static SyladexPlayer newSyladexPlayer(Context context, PreferencesManager preferencesManager,
      AccountHandler accountHandler, FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider) {
    return new SyladexPlayer(context, preferencesManager, accountHandler, fenrenexAPIService, analyticsTracker, schedulerProvider);
  }
}
