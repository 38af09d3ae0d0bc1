/*
 * Builds a DownloadTogglePresenter from five dependencies, each drawn from its own provider:
 * feature flags, download preferences, a download data source, schedulers and an analytics
 * tracker. The constructor and create only store the providers. get() queries all five and passes
 * the results, in constructor order, to newInstance, which can also be called directly when the
 * dependencies are already at hand.
 */
package app.download;

import app.dagger.Factory;
import app.dagger.Provider;
import app.device.AnalyticsTracker;
import app.downloads.DownloadPreferences;
import downloads.DownloadDataProvider;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.player.ui.download_toggle.DownloadTogglePresenter;
import featureflags.FeatureFlagsRepository;

public final class PlaylistDownloadPresenterFactory implements Factory {
    private final Provider featureFlagsRepository;

    private final Provider preferences;

    /**
     * Must yield a DownloadDataProvider.
     */
    private final Provider downloadCounter;

    private final Provider schedulerProvider;

    private final Provider analyticsTracker;

    /**
     * The parameter order here must match the order create passes and the order get() reads,
     * because every field has the same raw Provider type and a swap would only surface as a cast
     * failure in get().
     */
    public PlaylistDownloadPresenterFactory(Provider featureFlagsRepository,
            Provider preferences, Provider downloadCounter,
            Provider schedulerProvider, Provider analyticsTracker) {
        this.featureFlagsRepository = featureFlagsRepository;
        this.preferences = preferences;
        this.downloadCounter = downloadCounter;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTracker = analyticsTracker;
    }

    public static PlaylistDownloadPresenterFactory create(Provider featureFlagsRepository,
            Provider preferences,
            Provider downloadCounter, Provider schedulerProvider,
            Provider analyticsTracker) {
        return new PlaylistDownloadPresenterFactory(featureFlagsRepository, preferences, downloadCounter, schedulerProvider, analyticsTracker);
    }

    public static DownloadTogglePresenter newInstance(
            FeatureFlagsRepository featureFlagsRepository, DownloadPreferences preferences,
            DownloadDataProvider downloadCounter, BaseSchedulerProvider schedulerProvider,
            AnalyticsTracker analyticsTracker) {
        return new DownloadTogglePresenter(featureFlagsRepository, preferences, downloadCounter, schedulerProvider, analyticsTracker);
    }

    @Override
    public DownloadTogglePresenter get() {
        // Every call yields a new presenter and queries each provider once; a provider that
        // returns the wrong type raises ClassCastException here, before the presenter is
        // constructed.
        return newInstance((FeatureFlagsRepository) featureFlagsRepository.get(), (DownloadPreferences) preferences.get(), (DownloadDataProvider) downloadCounter.get(), (BaseSchedulerProvider) schedulerProvider.get(), (AnalyticsTracker) analyticsTracker.get());
    }
}
