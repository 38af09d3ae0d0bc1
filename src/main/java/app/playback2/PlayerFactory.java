/*
 * Builds a PlaybackController from eighteen dependencies, each held as a Provider. get calls every
 * provider's get in declaration order and hands the results to createInstance, which passes them
 * positionally to the PlaybackController constructor, so each get creates a new controller. create
 * only wraps the providers without resolving them, and createInstance serves callers that already
 * hold resolved values. AudioFocusManager, WakeLockManager and PlaybackStateHandler are among the
 * inputs, and these are types that other factories in this package build.
 */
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

public final class PlayerFactory implements Factory<PlaybackController> {
    /**
     * The fields keep the Provider rather than the value, so nothing is resolved until get runs;
     * all eighteen are final and set once in the constructor.
     */
    private final Provider<Context> context;
    /**
     * PlayerControl is the player contract declared in this package; the controller receives
     * whatever implementation this provider returns.
     */
    private final Provider<PlayerControl> playerControl;
    private final Provider<PlaybackStorage> playbackStorage;
    private final Provider<LocalPlayer> localPlayer;
    private final Provider<FeatureFlagsRepository> featureFlagsRepository;
    private final Provider<AdPlaybackController> adPlaybackController;
    /**
     * ContextFactory and ContextCacheFactory build these two manager types, each creating a new
     * instance per get. If they are the providers wired here, every PlaybackController gets its
     * own managers.
     */
    private final Provider<AudioFocusManager> audioFocusManager;
    private final Provider<WakeLockManager> wakeLockManager;
    private final Provider<PusherChannelManager> pusherChannelManager;
    private final Provider<RecommendedTracksLoader> recommendedTracksLoader;
    private final Provider<PlaybackProgressTracker> progressTracker;
    private final Provider<TrackPlaybackEvents> playbackEvents;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<BaseSchedulerProvider> schedulerProvider;
    /**
     * PairProviderFactory builds this type; when it is the provider wired here, resolving it also
     * resolves a PlaybackStartNotifier and a BaseSchedulerProvider.
     */
    private final Provider<PlaybackStateHandler> playbackStateHandler;
    private final Provider<PlayerPositionValidator> positionValidator;
    private final Provider<RestoreSessionFromDiskCacheUseCase> restoreSessionFromDiskCacheUseCase;
    /**
     * The scope is only passed through; nothing in this class creates or cancels it.
     */
    private final Provider<CoroutineScope> scope;

    /**
     * Only position counts, so a new dependency goes in the same place in the fields, both
     * parameter lists and every pass-through call.
     */
    public PlayerFactory(Provider<Context> context, Provider<PlayerControl> playerControl, Provider<PlaybackStorage> playbackStorage, Provider<LocalPlayer> localPlayer, Provider<FeatureFlagsRepository> featureFlagsRepository, Provider<AdPlaybackController> adPlaybackController, Provider<AudioFocusManager> audioFocusManager, Provider<WakeLockManager> wakeLockManager, Provider<PusherChannelManager> pusherChannelManager, Provider<RecommendedTracksLoader> recommendedTracksLoader, Provider<PlaybackProgressTracker> progressTracker, Provider<TrackPlaybackEvents> playbackEvents, Provider<AnalyticsTracker> analyticsTracker, Provider<BaseSchedulerProvider> schedulerProvider, Provider<PlaybackStateHandler> playbackStateHandler, Provider<PlayerPositionValidator> positionValidator, Provider<RestoreSessionFromDiskCacheUseCase> restoreSessionFromDiskCacheUseCase, Provider<CoroutineScope> scope) {
        // Only assignments happen here: no provider is called, so constructing the factory never
        // touches a dependency.
        this.context = context;
        this.playerControl = playerControl;
        this.playbackStorage = playbackStorage;
        this.localPlayer = localPlayer;
        this.featureFlagsRepository = featureFlagsRepository;
        this.adPlaybackController = adPlaybackController;
        this.audioFocusManager = audioFocusManager;
        this.wakeLockManager = wakeLockManager;
        this.pusherChannelManager = pusherChannelManager;
        this.recommendedTracksLoader = recommendedTracksLoader;
        this.progressTracker = progressTracker;
        this.playbackEvents = playbackEvents;
        this.analyticsTracker = analyticsTracker;
        this.schedulerProvider = schedulerProvider;
        this.playbackStateHandler = playbackStateHandler;
        this.positionValidator = positionValidator;
        this.restoreSessionFromDiskCacheUseCase = restoreSessionFromDiskCacheUseCase;
        this.scope = scope;
    }

    @Override
    public PlaybackController get() {
        // Java evaluates these arguments left to right, so the providers resolve in parameter
        // order before the controller exists. If one get throws, no controller is built and the
        // values already resolved are dropped.
        return createInstance(context.get(), playerControl.get(), playbackStorage.get(), localPlayer.get(), featureFlagsRepository.get(), adPlaybackController.get(), audioFocusManager.get(), wakeLockManager.get(), pusherChannelManager.get(), recommendedTracksLoader.get(), progressTracker.get(), playbackEvents.get(), analyticsTracker.get(), schedulerProvider.get(), playbackStateHandler.get(), positionValidator.get(), restoreSessionFromDiskCacheUseCase.get(), scope.get());
    }

    /**
     * Equivalent to the constructor, taking the same eighteen providers in the same order and
     * resolving none of them.
     */
    public static PlayerFactory create(Provider<Context> context, Provider<PlayerControl> playerControl, Provider<PlaybackStorage> playbackStorage, Provider<LocalPlayer> localPlayer, Provider<FeatureFlagsRepository> featureFlagsRepository, Provider<AdPlaybackController> adPlaybackController, Provider<AudioFocusManager> audioFocusManager, Provider<WakeLockManager> wakeLockManager, Provider<PusherChannelManager> pusherChannelManager, Provider<RecommendedTracksLoader> recommendedTracksLoader, Provider<PlaybackProgressTracker> progressTracker, Provider<TrackPlaybackEvents> playbackEvents, Provider<AnalyticsTracker> analyticsTracker, Provider<BaseSchedulerProvider> schedulerProvider, Provider<PlaybackStateHandler> playbackStateHandler, Provider<PlayerPositionValidator> positionValidator, Provider<RestoreSessionFromDiskCacheUseCase> restoreSessionFromDiskCacheUseCase, Provider<CoroutineScope> scope) {
        return new PlayerFactory(context, playerControl, playbackStorage, localPlayer, featureFlagsRepository, adPlaybackController, audioFocusManager, wakeLockManager, pusherChannelManager, recommendedTracksLoader, progressTracker, playbackEvents, analyticsTracker, schedulerProvider, playbackStateHandler, positionValidator, restoreSessionFromDiskCacheUseCase, scope);
    }

    /**
     * Receives already resolved values, so no Provider is touched; this is the only place in this
     * class that calls the PlaybackController constructor.
     */
    public static PlaybackController createInstance(Context context, PlayerControl playerControl, PlaybackStorage playbackStorage, LocalPlayer localPlayer, FeatureFlagsRepository featureFlagsRepository, AdPlaybackController adPlaybackController, AudioFocusManager audioFocusManager, WakeLockManager wakeLockManager, PusherChannelManager pusherChannelManager, RecommendedTracksLoader recommendedTracksLoader, PlaybackProgressTracker progressTracker, TrackPlaybackEvents playbackEvents, AnalyticsTracker analyticsTracker, BaseSchedulerProvider schedulerProvider, PlaybackStateHandler playbackStateHandler, PlayerPositionValidator positionValidator, RestoreSessionFromDiskCacheUseCase restoreSessionFromDiskCacheUseCase, CoroutineScope scope) {
        return new PlaybackController(context, playerControl, playbackStorage, localPlayer, featureFlagsRepository, adPlaybackController, audioFocusManager, wakeLockManager, pusherChannelManager, recommendedTracksLoader, progressTracker, playbackEvents, analyticsTracker, schedulerProvider, playbackStateHandler, positionValidator, restoreSessionFromDiskCacheUseCase, scope);
    }
}
