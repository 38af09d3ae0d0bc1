package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

import network.api.PlaylistMetadataApi;

/**
 * Provides PlaylistMetadataApi through the module's providePlaylistApi, using the Retrofit
 * resolved on each get().
 */
public final class NetworkModule_ProvidePlaylistApiFactory implements c_2<PlaylistMetadataApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePlaylistApiFactory(NetworkModule module,
                                                   f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PlaylistMetadataApi get() {
        return providePlaylistApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvidePlaylistApiFactory create(NetworkModule module,
                                                                 f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePlaylistApiFactory(module, retrofitProvider);
    }

    /**
     * Static form for a caller that already holds Retrofit.
     */
    public static PlaylistMetadataApi providePlaylistApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.providePlaylistApi(retrofit));
    }
}
