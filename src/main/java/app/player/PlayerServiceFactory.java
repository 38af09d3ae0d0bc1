/*
 * Builds a DownloadsRepositoryImpl from twelve dependencies, each drawn from its own provider,
 * including WorkManager, the download DAOs and repositories, playback and notification services,
 * an Android Context, a device id string, schedulers, preferences and build configuration. The
 * constructor and create only store the providers. get() queries every provider once, casts each
 * result and passes them to newInstance in the repository's constructor order.
 */
package app.player;

import androidx.work.WorkManager;
import app.dagger.Factory;
import app.dagger.Provider;
import app.database.dao.DownloadedTrackDao;
import app.downloads.DownloadPreferences;
import app.downloads.notification.DownloadNotifier;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.BuildConfigProvider;
import download.tracking.DownloadTracker;
import featureflags.FeatureFlagsRepository;
import playback.PlaybackApi;

import android.content.Context;

public final class PlayerServiceFactory implements Factory {
    private final Provider workManager;

    private final Provider featureFlagsRepository;

    private final Provider scheduledTracksRepository;

    private final Provider downloadedTrackDao;

    private final Provider playbackApi;

    /**
     * Must yield a DownloadNotifier, which newInstance receives as downloadsNotifier.
     */
    private final Provider downloadsNotificationHelper;

    private final Provider downloadsTracker;

    /**
     * Must yield an Android Context, passed to the repository as its context argument.
     */
    private final Provider appContext;

    /**
     * Yields the device id as a String, which get() casts and passes straight through.
     */
    private final Provider deviceId;

    private final Provider schedulers;

    private final Provider preferences;

    private final Provider buildConfigProvider;

    /**
     * Every field has the same raw Provider type, so this argument order must match create and the
     * reads in get(); two swapped providers only fail when get() casts their values.
     */
    public PlayerServiceFactory(Provider workManager, Provider featureFlagsRepository,
            Provider scheduledTracksRepository, Provider downloadedTrackDao,
            Provider playbackApi, Provider downloadsNotificationHelper,
            Provider downloadsTracker, Provider appContext, Provider deviceId,
            Provider schedulers, Provider preferences,
            Provider buildConfigProvider) {
        this.workManager = workManager;
        this.featureFlagsRepository = featureFlagsRepository;
        this.scheduledTracksRepository = scheduledTracksRepository;
        this.downloadedTrackDao = downloadedTrackDao;
        this.playbackApi = playbackApi;
        this.downloadsNotificationHelper = downloadsNotificationHelper;
        this.downloadsTracker = downloadsTracker;
        this.appContext = appContext;
        this.deviceId = deviceId;
        this.schedulers = schedulers;
        this.preferences = preferences;
        this.buildConfigProvider = buildConfigProvider;
    }

    public static PlayerServiceFactory create(Provider workManager,
            Provider featureFlagsRepository,
            Provider scheduledTracksRepository, Provider downloadedTrackDao,
            Provider playbackApi, Provider downloadsNotificationHelper,
            Provider downloadsTracker, Provider appContext, Provider deviceId,
            Provider schedulers, Provider preferences,
            Provider buildConfigProvider) {
        return new PlayerServiceFactory(workManager, featureFlagsRepository, scheduledTracksRepository, downloadedTrackDao, playbackApi, downloadsNotificationHelper, downloadsTracker, appContext, deviceId, schedulers, preferences, buildConfigProvider);
    }

    /**
     * Lets callers build the repository directly when all twelve dependencies are already at hand.
     */
    public static DownloadsRepositoryImpl newInstance(WorkManager workManager,
            FeatureFlagsRepository featureFlagsRepository,
            ScheduledTracksRepository scheduledTracksRepository,
            DownloadedTrackDao downloadedTrackDao, PlaybackApi playbackApi,
            DownloadNotifier downloadsNotifier, DownloadTracker downloadsTracker,
            Context context, String deviceId, BaseSchedulerProvider schedulers,
            DownloadPreferences prefs, BuildConfigProvider configProvider) {
        return new DownloadsRepositoryImpl(workManager, featureFlagsRepository, scheduledTracksRepository, downloadedTrackDao, playbackApi, downloadsNotifier, downloadsTracker, context, deviceId, schedulers, prefs, configProvider);
    }

    @Override
    public DownloadsRepositoryImpl get() {
        // Each call creates a new repository; a provider returning the wrong type raises
        // ClassCastException here before any construction happens.
        return newInstance((WorkManager) workManager.get(), (FeatureFlagsRepository) featureFlagsRepository.get(), (ScheduledTracksRepository) scheduledTracksRepository.get(), (DownloadedTrackDao) downloadedTrackDao.get(), (PlaybackApi) playbackApi.get(), (DownloadNotifier) downloadsNotificationHelper.get(), (DownloadTracker) downloadsTracker.get(), (Context) appContext.get(), (String) deviceId.get(), (BaseSchedulerProvider) schedulers.get(), (DownloadPreferences) preferences.get(), (BuildConfigProvider) buildConfigProvider.get());
    }
}
