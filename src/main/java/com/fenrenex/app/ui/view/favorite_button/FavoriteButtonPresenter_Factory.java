/*
 * Builds FavoriteButtonPresenter objects for Dagger from three providers: a favorites repository,
 * an analytics tracker and a scheduler provider. The graph calls create to get a factory that
 * holds the providers, then calls get each time it needs a presenter. get passes the providers to
 * provideInstance, which reads one value from each and calls the presenter constructor.
 * newFavoriteButtonPresenter builds the same presenter from dependencies the caller already holds,
 * without going through providers.
 */
package com.fenrenex.app.ui.view.favorite_button;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.favorites.FavoritesRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteButtonPresenter_Factory implements Factory<FavoriteButtonPresenter> {
  /**
   * The three providers are fixed at construction, so every get call on one factory draws from the
   * same providers.
   */
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public FavoriteButtonPresenter_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FavoriteButtonPresenter get() {
    // Each call constructs a new presenter, because provideInstance always uses new. Whether the
    // repository, tracker or scheduler inside it are shared depends on how each provider is bound.
    return provideInstance(favoritesRepositoryProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static FavoriteButtonPresenter provideInstance(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Providers are read in constructor order: repository, then tracker, then scheduler. A
    // provider that throws stops construction before any later provider is asked.
    return new FavoriteButtonPresenter(favoritesRepositoryProvider.get(), analyticsTrackerProvider.get(), schedulerProvider.get());
  }

  public static FavoriteButtonPresenter_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new FavoriteButtonPresenter_Factory(favoritesRepositoryProvider, analyticsTrackerProvider, schedulerProvider);
  }

  public static FavoriteButtonPresenter newFavoriteButtonPresenter(
      FavoritesRepository favoritesRepository, BaseAnalyticsTracker analyticsTracker,
      BaseSchedulerProvider schedulerProvider) {
    return new FavoriteButtonPresenter(favoritesRepository, analyticsTracker, schedulerProvider);
  }
}
