package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.playback.PlaybackApi;

import retrofit2.Retrofit;

/**
 * Produces PlaybackApi from the Retrofit resolved at each get(). No instance is kept between
 * calls.
 */
public final class NetworkModule_ProvidePlaybackApiFactory implements c_2<PlaybackApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePlaybackApiFactory(NetworkModule module,
                                                   f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PlaybackApi get() {
        return providePlaybackApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvidePlaybackApiFactory create(NetworkModule module,
                                                                 f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePlaybackApiFactory(module, retrofitProvider);
    }

    /**
     * Static form for a caller already holding Retrofit.
     */
    public static PlaybackApi providePlaybackApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.providePlaybackApi(retrofit));
    }
}
