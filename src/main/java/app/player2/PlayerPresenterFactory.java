/*
 * A Dagger-style factory that stores four raw Providers. On each get it reads them, casts each
 * value and passes them to newInstance, which builds a new RecommendedTracksLoader, and nothing is
 * cached between calls. create is a static shortcut for the constructor with the same parameter
 * order.
 */
package app.player2;

import app.sleeptimer2.PlaybackRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Produces a RecommendedTracksLoader, not a presenter.
 */
public final class PlayerPresenterFactory implements Factory {
  private final Provider preferencesProvider;

  private final Provider playerApiProvider;

  private final Provider schedulerProvider;

  private final Provider playbackRepositoryProvider;

  /**
   * Stores the providers without calling them or checking them for null. All four parameters share
   * the raw Provider type, so a swapped pair still compiles and fails only when get casts the
   * values.
   */
  public PlayerPresenterFactory(Provider preferencesProvider,
                                Provider playerApiProvider,
                                Provider schedulerProvider,
                                Provider playbackRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.playerApiProvider = playerApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
  }

  public static PlayerPresenterFactory create(Provider preferencesProvider,
                                              Provider playerApiProvider,
                                              Provider schedulerProvider,
                                              Provider playbackRepositoryProvider) {
    return new PlayerPresenterFactory(preferencesProvider, playerApiProvider, schedulerProvider, playbackRepositoryProvider);
  }

  /**
   * Builds the loader directly from ready dependencies, in its constructor's order, and skips the
   * providers.
   */
  public static RecommendedTracksLoader newInstance(PlaybackPreferences preferences,
                                                    PlayerApi api,
                                                    BaseSchedulerProvider schedulerProvider,
                                                    PlaybackRepository repository) {
    return new RecommendedTracksLoader(preferences, api, schedulerProvider, repository);
  }

  @Override
  public RecommendedTracksLoader get() {
    // The providers are read left to right. A value of the wrong type throws ClassCastException
    // here, and a null provider throws NullPointerException.
    return newInstance((PlaybackPreferences) this.preferencesProvider.get(), (PlayerApi) this.playerApiProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (PlaybackRepository) this.playbackRepositoryProvider.get());
  }
}
