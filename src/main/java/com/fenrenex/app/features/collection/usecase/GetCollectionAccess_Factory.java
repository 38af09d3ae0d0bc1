/*
 * Builds GetCollectionAccess objects for Dagger. On each get() call, the two stored providers are
 * asked for a favorites repository and a feature flags repository, and both are passed to the
 * constructor. A caller that already holds both repositories can skip the providers and call
 * newInstance directly.
 */
package com.fenrenex.app.features.collection.usecase;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.common.data.repository.FavoritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionAccess_Factory implements Factory<GetCollectionAccess> {
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public GetCollectionAccess_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  /**
   * Each call asks both providers again. Whether the repositories are shared or new objects
   * depends on what those providers return, not on this factory.
   */
  @Override
  public GetCollectionAccess get() {
    return newInstance(favoritesRepositoryProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static GetCollectionAccess_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new GetCollectionAccess_Factory(favoritesRepositoryProvider, featureFlagsRepositoryProvider);
  }

  public static GetCollectionAccess newInstance(FavoritesRepository favoritesRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    return new GetCollectionAccess(favoritesRepository, featureFlagsRepository);
  }
}
