/*
 * Supplies RecommendedTracksLoader objects built from the preferences manager, the API service and
 * a scheduler provider. The constructor and create only keep the three providers. get resolves
 * them in that order on every call and passes the values to newInstance, which calls the loader
 * constructor with the same order. Each get therefore constructs a separate
 * RecommendedTracksLoader.
 */
package com.fenrenex.app.core.player;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendedTracksLoader_Factory implements Factory<RecommendedTracksLoader> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public RecommendedTracksLoader_Factory(Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RecommendedTracksLoader get() {
    // Provider order matches the constructor: preferences manager, then API service, then
    // scheduler. If one of them throws, no loader is built and the later providers are not asked.
    return newInstance(preferencesManagerProvider.get(), fenrenexAPIServiceProvider.get(), schedulerProvider.get());
  }

  /**
   * Same as calling the constructor; no provider is resolved here.
   */
  public static RecommendedTracksLoader_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new RecommendedTracksLoader_Factory(preferencesManagerProvider, fenrenexAPIServiceProvider, schedulerProvider);
  }

  /**
   * Builds a loader directly from ready objects and does not check them for null.
   */
  public static RecommendedTracksLoader newInstance(PreferencesManager preferencesManager,
      FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider) {
    return new RecommendedTracksLoader(preferencesManager, fenrenexAPIService, schedulerProvider);
  }
}
