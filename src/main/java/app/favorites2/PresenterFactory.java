package app.favorites2;

import app.favorites.FavoritesRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import featureflags.FeatureFlagsRepository;

/**
 * Builds a new FavoriteCollections on every get(); nothing is cached between calls.
 */
public final class PresenterFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public PresenterFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PresenterFactory create(Provider firstProvider, Provider secondProvider) {
    return new PresenterFactory(firstProvider, secondProvider);
  }

  public static FavoriteCollections newInstance(FavoritesRepository collections, FeatureFlagsRepository featureFlagsRepository) {
    return new FavoriteCollections(collections, featureFlagsRepository);
  }

  @Override
  public FavoriteCollections get() {
    // Both providers are read on each call; the first must yield the repository and the second the
    // feature flags, or the cast throws.
    return newInstance((FavoritesRepository) this.firstProvider.get(), (FeatureFlagsRepository) this.secondProvider.get());
  }
}
