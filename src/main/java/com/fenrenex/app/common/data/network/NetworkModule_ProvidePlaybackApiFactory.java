/*
 * Supplies a PlaybackApi by passing the Retrofit from its provider to
 * NetworkModule.providePlaybackApi. The constructor and create store the references, and every
 * get() queries the provider and then the module again, keeping nothing between calls.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import playback.PlaybackApi;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePlaybackApiFactory implements Factory<PlaybackApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePlaybackApiFactory(NetworkModule module,
                                                   Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PlaybackApi get() {
        // The Retrofit is fetched before the module is called, so a provider failure means the
        // module never runs.
        return providePlaybackApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvidePlaybackApiFactory create(NetworkModule module,
                                                                 Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePlaybackApiFactory(module, retrofitProvider);
    }

    public static PlaybackApi providePlaybackApi(NetworkModule instance, Retrofit retrofit) {
        // The result passes through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.providePlaybackApi(retrofit));
    }
}
