package app.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.exoplayer.ExoPlayerProvider;

import app.player2.PlaybackPreferences;

import app.player.playback.TrackWindowBuilder;

import logging.CrashlyticsTree;

public final class RepositoryModule implements Factory<LocalPlayer> {
    private final Provider crashlyticsTree;
    private final Provider exoPlayerProvider;
    private final Provider playbackPreferences;
    private final Provider playerEventListener;
    private final Provider trackProgressModelProvider;
    private final Provider trackUrlResolver;
    private final Provider trackWindowBuilder;

    /**
     * Arguments are positional: progress model, ExoPlayer, URL resolver, preferences, window
     * builder, crash tree, event listener. Callers of create must keep this order; the fields are
     * declared in a different order.
     */
    public RepositoryModule(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.trackProgressModelProvider = provider;
        this.exoPlayerProvider = provider2;
        this.trackUrlResolver = provider3;
        this.playbackPreferences = provider4;
        this.trackWindowBuilder = provider5;
        this.crashlyticsTree = provider6;
        this.playerEventListener = provider7;
    }

    public static RepositoryModule create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new RepositoryModule(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The first parameter is typed javax.inject.Provider, which Provider extends, so the provider field itself
     * can be passed.
     */
    public static LocalPlayer newInstance(javax.inject.Provider trackProgressModelProvider, ExoPlayerProvider exoPlayerProvider2, TrackUrlResolver trackUrlResolver2, PlaybackPreferences playbackPreferences2, TrackWindowBuilder trackWindowBuilder2, CrashlyticsTree crashlyticsTree2, PlayerEventListener playerEventListener2) {
        return new LocalPlayer(trackProgressModelProvider, exoPlayerProvider2, trackUrlResolver2, playbackPreferences2, trackWindowBuilder2, crashlyticsTree2, playerEventListener2);
    }

    /**
     * Builds a new LocalPlayer per call; the other six dependencies are resolved each time, and
     * each cast fails if a provider yields a different type.
     */
    @Override
    public LocalPlayer get() {
        // The first dependency is handed over as a provider, not as a resolved instance.
        return newInstance(this.trackProgressModelProvider, (ExoPlayerProvider) this.exoPlayerProvider.get(), (TrackUrlResolver) this.trackUrlResolver.get(), (PlaybackPreferences) this.playbackPreferences.get(), (TrackWindowBuilder) this.trackWindowBuilder.get(), (CrashlyticsTree) this.crashlyticsTree.get(), (PlayerEventListener) this.playerEventListener.get());
    }
}
