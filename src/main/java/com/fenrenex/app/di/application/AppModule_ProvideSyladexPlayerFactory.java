/*
 * Holds the module and six dependency providers. On each get() it resolves all six in a fixed
 * order (context, preferences, account handler, API service, analytics tracker, scheduler), then
 * passes them to the module method through the static proxy. Unlike the local player factory it
 * takes no ResolveTrackSource, so each of the two factories has its own create signature and the
 * two cannot be swapped at a call site. No result is cached, so repeated get() calls reach the
 * module each time.
 */
package com.fenrenex.app.di.application;

import android.content.Context;

import com.fenrenex.app.account.auth.AccountHandler;
import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.player.Player;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Syladex Player through AppModule.provideSyladexPlayer. It produces the same Player type
 * as the local player factory but needs the API service and analytics tracker as well.
 */
public final class AppModule_ProvideSyladexPlayerFactory implements Factory<Player> {
  /**
   * The module that performs the construction; it is shared by every get() on this factory.
   */
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AccountHandler> accountHandlerProvider;

  /**
   * Called once per get(), so any work behind this provider is repeated for every Player built.
   */
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  /**
   * Resolved after the API service and before the scheduler on every get().
   */
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public AppModule_ProvideSyladexPlayerFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.accountHandlerProvider = accountHandlerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Player get() {
    // Routes through provideInstance, so the same resolution order applies whether this object or
    // the static method is used.
    return provideInstance(module, appContextProvider, preferencesManagerProvider, accountHandlerProvider, fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static Player provideInstance(AppModule module, Provider<Context> appContextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Arguments are evaluated left to right: the API service and tracker are resolved after the
    // account handler and before the scheduler. An exception from any provider aborts before
    // provideSyladexPlayer runs.
    return proxyProvideSyladexPlayer(module, appContextProvider.get(), preferencesManagerProvider.get(), accountHandlerProvider.get(), fenrenexAPIServiceProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  public static AppModule_ProvideSyladexPlayerFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountHandler> accountHandlerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new AppModule_ProvideSyladexPlayerFactory(module, appContextProvider, preferencesManagerProvider, accountHandlerProvider, fenrenexAPIServiceProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static Player proxyProvideSyladexPlayer(AppModule instance, Context appContext,
      PreferencesManager preferencesManager, AccountHandler accountHandler,
      FenrenexAPIService apiService, BaseAnalyticsTracker tracker,
      BaseSchedulerProvider schedulerProvider) {
    // checkNotNull turns a null Player from the module into NullPointerException, so injected code
    // never receives null.
    return Preconditions.checkNotNull(instance.provideSyladexPlayer(appContext, preferencesManager, accountHandler, apiService, tracker, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
