/*
 * Supplies a Player through the module's provideCastPlayer, built from an app Context, the API
 * service, preferences and a scheduler provider. get() passes the module and the four stored
 * providers to provideInstance, which resolves each provider and calls the proxy. The proxy
 * invokes the module and rejects a null result. Unlike most factories in this package, the module
 * method name has no $app_release suffix, so the proxy calls provideCastPlayer by its plain name.
 */
package com.fenrenex.app.di.application;

import android.content.Context;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.player.Player;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCastPlayerFactory implements Factory<Player> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Stores the module and providers without resolving them; dependencies are fetched only when
   * get() or provideInstance runs.
   */
  public AppModule_ProvideCastPlayerFactory(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Player get() {
    // No Player is kept here, so each call asks the module to build one again.
    return provideInstance(
        module,
        appContextProvider,
        fenrenexAPIServiceProvider,
        preferencesManagerProvider,
        schedulerProvider);
  }

  public static Player provideInstance(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Providers are resolved left to right: context, API service, preferences, then scheduler. If
    // one throws, the later providers are not queried.
    return proxyProvideCastPlayer(
        module,
        appContextProvider.get(),
        fenrenexAPIServiceProvider.get(),
        preferencesManagerProvider.get(),
        schedulerProvider.get());
  }

  public static AppModule_ProvideCastPlayerFactory create(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new AppModule_ProvideCastPlayerFactory(
        module,
        appContextProvider,
        fenrenexAPIServiceProvider,
        preferencesManagerProvider,
        schedulerProvider);
  }

  public static Player proxyProvideCastPlayer(
      AppModule instance,
      Context appContext,
      FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager,
      BaseSchedulerProvider schedulerProvider) {
    // The argument order matches the module method's parameters, and a null Player becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCastPlayer(
            appContext, fenrenexAPIService, preferencesManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
