/*
 * Builds CastPlayer objects on demand from four providers: context, API service, preferences
 * manager and scheduler. get() hands the stored providers to the static provideInstance, which
 * resolves each one and calls the CastPlayer constructor. create wraps providers in a new factory,
 * and newCastPlayer takes values that are already resolved. Every entry point keeps the same
 * argument order, which must match that constructor.
 */
package com.fenrenex.app.player.cast;

import android.content.Context;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastPlayer_Factory implements Factory<CastPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public CastPlayer_Factory(Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CastPlayer get() {
    // Nothing is cached, so every call yields a new CastPlayer; whether its dependencies are
    // shared depends on how each provider is scoped.
    return provideInstance(contextProvider, fenrenexAPIServiceProvider, preferencesManagerProvider, schedulerProvider);
  }

  public static CastPlayer provideInstance(Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new CastPlayer(contextProvider.get(), fenrenexAPIServiceProvider.get(), preferencesManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get() runs.
   */
  public static CastPlayer_Factory create(Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new CastPlayer_Factory(contextProvider, fenrenexAPIServiceProvider, preferencesManagerProvider, schedulerProvider);
  }

  /**
   * Skips the providers entirely, so the caller decides which instance of each dependency the
   * player receives.
   */
  public static CastPlayer newCastPlayer(Context context, FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager, BaseSchedulerProvider schedulerProvider) {
    return new CastPlayer(context, fenrenexAPIService, preferencesManager, schedulerProvider);
  }
}
