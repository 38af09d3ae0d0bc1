package app.player2;

import app.sleeptimer2.PlaybackRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Produces a RecommendedTracksLoader, not a presenter. The casts in get() require
 * analyticsProvider to supply a PlayerApi and logProvider a PlaybackRepository.
 */
public final class PlayerPresenterFactory implements Factory {
  private final Provider preferencesProvider;

  private final Provider analyticsProvider;

  private final Provider schedulerProvider;

  private final Provider logProvider;

  public PlayerPresenterFactory(Provider preferencesProvider,
                                Provider analyticsProvider,
                                Provider schedulerProvider,
                                Provider logProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.logProvider = logProvider;
  }

  public static PlayerPresenterFactory create(Provider preferencesProvider,
                                              Provider analyticsProvider,
                                              Provider schedulerProvider,
                                              Provider logProvider) {
    return new PlayerPresenterFactory(preferencesProvider, analyticsProvider, schedulerProvider, logProvider);
  }

  public static RecommendedTracksLoader newInstance(PlaybackPreferences preferences,
                                                    PlayerApi api,
                                                    BaseSchedulerProvider schedulerProvider,
                                                    PlaybackRepository repository) {
    return new RecommendedTracksLoader(preferences, api, schedulerProvider, repository);
  }

  @Override
  public RecommendedTracksLoader get() {
    // Each call builds a new loader. The provider order must match the newInstance parameters, or
    // these casts throw.
    return newInstance((PlaybackPreferences) this.preferencesProvider.get(), (PlayerApi) this.analyticsProvider.get(), (BaseSchedulerProvider) this.schedulerProvider.get(), (PlaybackRepository) this.logProvider.get());
  }
}
