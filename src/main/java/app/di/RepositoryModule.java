/*
 * Assembles a LocalPlayer from seven held providers. Six of them are resolved and cast on each
 * get; the track progress model provider is passed on unresolved, so LocalPlayer decides when, or
 * whether, to call it. The static newInstance lets a LocalPlayer be built from values resolved
 * elsewhere.
 */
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
    /**
     * Never called here; get passes it to LocalPlayer as it is.
     */
    private final Provider trackProgressModelProvider;
    private final Provider trackUrlResolver;
    private final Provider trackWindowBuilder;

    /**
     * Parameters are positional and match newInstance's order, which differs from the field
     * declaration order; create takes the same order.
     */
    public RepositoryModule(Provider trackProgressModelProvider, Provider exoPlayerProvider, Provider trackUrlResolver, Provider playbackPreferences, Provider trackWindowBuilder, Provider crashlyticsTree, Provider playerEventListener) {
        this.trackProgressModelProvider = trackProgressModelProvider;
        this.exoPlayerProvider = exoPlayerProvider;
        this.trackUrlResolver = trackUrlResolver;
        this.playbackPreferences = playbackPreferences;
        this.trackWindowBuilder = trackWindowBuilder;
        this.crashlyticsTree = crashlyticsTree;
        this.playerEventListener = playerEventListener;
    }

    public static RepositoryModule create(Provider trackProgressModelProvider, Provider exoPlayerProvider, Provider trackUrlResolver, Provider playbackPreferences, Provider trackWindowBuilder, Provider crashlyticsTree, Provider playerEventListener) {
        return new RepositoryModule(trackProgressModelProvider, exoPlayerProvider, trackUrlResolver, playbackPreferences, trackWindowBuilder, crashlyticsTree, playerEventListener);
    }

    /**
     * The first parameter is typed javax.inject.Provider, which Provider extends, so the provider field itself
     * can be passed.
     */
    public static LocalPlayer newInstance(javax.inject.Provider trackProgressModelProvider, ExoPlayerProvider exoPlayerProvider, TrackUrlResolver trackUrlResolver, PlaybackPreferences playbackPreferences, TrackWindowBuilder trackWindowBuilder, CrashlyticsTree crashlyticsTree, PlayerEventListener playerEventListener) {
        return new LocalPlayer(trackProgressModelProvider, exoPlayerProvider, trackUrlResolver, playbackPreferences, trackWindowBuilder, crashlyticsTree, playerEventListener);
    }

    /**
     * Each call resolves the six other providers in argument order and builds a new LocalPlayer; a
     * wrong type from any of them throws ClassCastException.
     */
    @Override
    public LocalPlayer get() {
        // The first dependency is handed over as a provider, not as a resolved instance.
        return newInstance(this.trackProgressModelProvider, (ExoPlayerProvider) this.exoPlayerProvider.get(), (TrackUrlResolver) this.trackUrlResolver.get(), (PlaybackPreferences) this.playbackPreferences.get(), (TrackWindowBuilder) this.trackWindowBuilder.get(), (CrashlyticsTree) this.crashlyticsTree.get(), (PlayerEventListener) this.playerEventListener.get());
    }
}
