/*
 * Builds a FavoriteCollections from a FavoritesRepository and a FeatureFlagsRepository. create and
 * the constructor only store the two providers. Each get call pulls one value from each provider,
 * casts it, and hands both to newInstance, which runs the constructor, so every get yields a new
 * FavoriteCollections. A provider of the wrong type fails its cast with ClassCastException.
 */
package app.favorites2;

import app.favorites.FavoritesRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import featureflags.FeatureFlagsRepository;

public final class PresenterFactory implements Factory {
  private final Provider favoritesRepositoryProvider;

  private final Provider featureFlagsRepositoryProvider;

  public PresenterFactory(Provider favoritesRepositoryProvider, Provider featureFlagsRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  public static PresenterFactory create(Provider favoritesRepositoryProvider, Provider featureFlagsRepositoryProvider) {
    return new PresenterFactory(favoritesRepositoryProvider, featureFlagsRepositoryProvider);
  }

  public static FavoriteCollections newInstance(FavoritesRepository favoritesRepository, FeatureFlagsRepository featureFlagsRepository) {
    return new FavoriteCollections(favoritesRepository, featureFlagsRepository);
  }

  @Override
  public FavoriteCollections get() {
    return newInstance((FavoritesRepository) this.favoritesRepositoryProvider.get(), (FeatureFlagsRepository) this.featureFlagsRepositoryProvider.get());
  }
}
