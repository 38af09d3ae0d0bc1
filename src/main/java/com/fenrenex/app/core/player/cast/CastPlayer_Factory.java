/*
 * Builds CastPlayer instances for Dagger from four providers: an Android Context, the API service,
 * the preferences manager and a scheduler provider. create wraps the providers once. Each get call
 * asks every provider for a value and hands the values to newInstance, which calls the CastPlayer
 * constructor in that same order. newInstance can also be called directly to build a player from
 * ready values, with no provider involved.
 */
package com.fenrenex.app.core.player.cast;

import android.content.Context;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastPlayer_Factory implements Factory<CastPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public CastPlayer_Factory(
      Provider<Context> contextProvider,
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
    // All four providers are resolved afresh on each call. Whether the new player shares these
    // objects with other code depends on how each provider was bound.
    return newInstance(
        contextProvider.get(),
        fenrenexAPIServiceProvider.get(),
        preferencesManagerProvider.get(),
        schedulerProvider.get());
  }

  public static CastPlayer_Factory create(
      Provider<Context> contextProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new CastPlayer_Factory(
        contextProvider, fenrenexAPIServiceProvider, preferencesManagerProvider, schedulerProvider);
  }

  public static CastPlayer newInstance(
      Context context,
      FenrenexAPIService fenrenexAPIService,
      PreferencesManager preferencesManager,
      BaseSchedulerProvider schedulerProvider) {
    return new CastPlayer(context, fenrenexAPIService, preferencesManager, schedulerProvider);
  }
}
