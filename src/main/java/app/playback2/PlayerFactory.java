package app.playback2;

import android.content.Context;

import ads.control.AdPlaybackController;

import app.core.di.PusherChannelManager;
import app.dagger.Factory;
import app.dagger.Provider;
import app.device.AnalyticsTracker;
import app.di.LocalPlayer;
import app.player2.RecommendedTracksLoader;
import app.restore.RestoreSessionFromDiskCacheUseCase;
import app.storage2.PlaybackStorage;
import app.storage2.PlayerPositionValidator;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import featureflags.FeatureFlagsRepository;

import kotlinx.coroutines.CoroutineScope;

import player.tracking.PlaybackProgressTracker;
import player.tracking.TrackPlaybackEvents;

/**
 * Creates a new PlaybackController on each get(), resolving all eighteen providers every time.
 */
public final class PlayerFactory implements Factory<PlaybackController> {
    private final Provider<Context> context;
    private final Provider<PlayerControl> playerControl;
    private final Provider<PlaybackStorage> eventsSource;
    private final Provider<LocalPlayer> analytics;
    private final Provider<FeatureFlagsRepository> sessionSource;
    private final Provider<AdPlaybackController> moodsSource;
    private final Provider<AudioFocusManager> cacheSource;
    private final Provider<WakeLockManager> downloadSource;
    private final Provider<PusherChannelManager> trackSource;
    private final Provider<RecommendedTracksLoader> streamSource;
    private final Provider<PlaybackProgressTracker> progressTracker;
    private final Provider<TrackPlaybackEvents> playbackEvents;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<BaseSchedulerProvider> schedulerProvider;
    private final Provider<PlaybackStateHandler> presenterSource;
    private final Provider<PlayerPositionValidator> positionValidator;
    private final Provider<RestoreSessionFromDiskCacheUseCase> dispatcher;
    private final Provider<CoroutineScope> scope;

    /**
     * Field names do not follow their types; analytics, for example, holds a LocalPlayer. Only
     * position counts, so a new dependency goes in the same place in the fields, both parameter
     * lists and every pass-through call.
     */
    public PlayerFactory(Provider<Context> context, Provider<PlayerControl> playerControl, Provider<PlaybackStorage> eventsSource, Provider<LocalPlayer> analytics, Provider<FeatureFlagsRepository> sessionSource, Provider<AdPlaybackController> moodsSource, Provider<AudioFocusManager> cacheSource, Provider<WakeLockManager> downloadSource, Provider<PusherChannelManager> trackSource, Provider<RecommendedTracksLoader> streamSource, Provider<PlaybackProgressTracker> progressTracker, Provider<TrackPlaybackEvents> playbackEvents, Provider<AnalyticsTracker> analyticsTracker, Provider<BaseSchedulerProvider> schedulerProvider, Provider<PlaybackStateHandler> presenterSource, Provider<PlayerPositionValidator> positionValidator, Provider<RestoreSessionFromDiskCacheUseCase> dispatcher, Provider<CoroutineScope> scope) {
        this.context = context;
        this.playerControl = playerControl;
        this.eventsSource = eventsSource;
        this.analytics = analytics;
        this.sessionSource = sessionSource;
        this.moodsSource = moodsSource;
        this.cacheSource = cacheSource;
        this.downloadSource = downloadSource;
        this.trackSource = trackSource;
        this.streamSource = streamSource;
        this.progressTracker = progressTracker;
        this.playbackEvents = playbackEvents;
        this.analyticsTracker = analyticsTracker;
        this.schedulerProvider = schedulerProvider;
        this.presenterSource = presenterSource;
        this.positionValidator = positionValidator;
        this.dispatcher = dispatcher;
        this.scope = scope;
    }

    @Override
    public PlaybackController get() {
        // Providers are resolved left to right. If one throws, the ones before it have already run
        // and no controller is built.
        return createInstance(context.get(), playerControl.get(), eventsSource.get(), analytics.get(), sessionSource.get(), moodsSource.get(), cacheSource.get(), downloadSource.get(), trackSource.get(), streamSource.get(), progressTracker.get(), playbackEvents.get(), analyticsTracker.get(), schedulerProvider.get(), presenterSource.get(), positionValidator.get(), dispatcher.get(), scope.get());
    }

    /**
     * Static creator with the same argument order as the constructor.
     */
    public static PlayerFactory create(Provider<Context> context, Provider<PlayerControl> playerControl, Provider<PlaybackStorage> eventsSource, Provider<LocalPlayer> analytics, Provider<FeatureFlagsRepository> sessionSource, Provider<AdPlaybackController> moodsSource, Provider<AudioFocusManager> cacheSource, Provider<WakeLockManager> downloadSource, Provider<PusherChannelManager> trackSource, Provider<RecommendedTracksLoader> streamSource, Provider<PlaybackProgressTracker> progressTracker, Provider<TrackPlaybackEvents> playbackEvents, Provider<AnalyticsTracker> analyticsTracker, Provider<BaseSchedulerProvider> schedulerProvider, Provider<PlaybackStateHandler> presenterSource, Provider<PlayerPositionValidator> positionValidator, Provider<RestoreSessionFromDiskCacheUseCase> dispatcher, Provider<CoroutineScope> scope) {
        return new PlayerFactory(context, playerControl, eventsSource, analytics, sessionSource, moodsSource, cacheSource, downloadSource, trackSource, streamSource, progressTracker, playbackEvents, analyticsTracker, schedulerProvider, presenterSource, positionValidator, dispatcher, scope);
    }

    /**
     * Direct path for callers that already hold every dependency; the order must match get().
     */
    public static PlaybackController createInstance(Context context, PlayerControl playerControl, PlaybackStorage eventsSource, LocalPlayer analytics, FeatureFlagsRepository sessionSource, AdPlaybackController moodsSource, AudioFocusManager cacheSource, WakeLockManager downloadSource, PusherChannelManager trackSource, RecommendedTracksLoader streamSource, PlaybackProgressTracker progressTracker, TrackPlaybackEvents playbackEvents, AnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider, PlaybackStateHandler presenterSource, PlayerPositionValidator positionValidator, RestoreSessionFromDiskCacheUseCase dispatcher, CoroutineScope scope) {
        return new PlaybackController(context, playerControl, eventsSource, analytics, sessionSource, moodsSource, cacheSource, downloadSource, trackSource, streamSource, progressTracker, playbackEvents, analyticsTracker, schedulerProvider, presenterSource, positionValidator, dispatcher, scope);
    }
}
