/*
 * Builds SyladexPlayer instances from eight providers of its constructor dependencies. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get
 * reads every provider and forwards the values to newInstance, which calls the SyladexPlayer
 * constructor in a fixed argument order.
 */
package com.fenrenex.app.core.player.syladex;

import android.content.Context;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.core.env.Environment;
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.app.features.account.auth.AccountHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyladexPlayer_Factory implements Factory<SyladexPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Supplies the session listener the player receives as its seventh constructor argument; this
   * provider is asked for a value on each get.
   */
  private final Provider<SyladexSessionListener> syladexSessionUpdatesListenerProvider;

  private final Provider<Environment> environmentProvider;

  public SyladexPlayer_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SyladexSessionListener> syladexSessionUpdatesListenerProvider,
      Provider<Environment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
    this.syladexSessionUpdatesListenerProvider = syladexSessionUpdatesListenerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public SyladexPlayer get() {
    // All eight providers are resolved on every call and a new SyladexPlayer is constructed each
    // time, so reuse of a single player depends on how this factory is bound, not on anything
    // here.
    return newInstance(
        contextProvider.get(),
        preferencesManagerProvider.get(),
        accountHandlerProvider.get(),
        fenrenexAPIServiceProvider.get(),
        analyticsTrackerProvider.get(),
        schedulerProvider.get(),
        syladexSessionUpdatesListenerProvider.get(),
        environmentProvider.get());
  }

  /**
   * Stores the providers only; no dependency is read until get is called on the returned factory.
   */
  public static SyladexPlayer_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<SyladexSessionListener> syladexSessionUpdatesListenerProvider,
      Provider<Environment> environmentProvider) {
    return new SyladexPlayer_Factory(
        contextProvider,
        preferencesManagerProvider,
        accountHandlerProvider,
        fenrenexAPIServiceProvider,
        analyticsTrackerProvider,
        schedulerProvider,
        syladexSessionUpdatesListenerProvider,
        environmentProvider);
  }

  /**
   * Passes the values straight to the SyladexPlayer constructor, letting a caller that already
   * holds every dependency build a player without going through providers.
   */
  public static SyladexPlayer newInstance(
      Context context,
      PreferencesManager preferencesManager,
      AccountHandler accountHandler,
      FenrenexAPIService fenrenexAPIService,
      BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider,
      SyladexSessionListener syladexSessionUpdatesListener,
      Environment environment) {
    return new SyladexPlayer(
        context,
        preferencesManager,
        accountHandler,
        fenrenexAPIService,
        analyticsTracker,
        schedulerProvider,
        syladexSessionUpdatesListener,
        environment);
  }
}
