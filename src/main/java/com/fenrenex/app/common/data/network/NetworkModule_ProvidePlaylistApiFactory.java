/*
 * Supplies a PlaylistMetadataApi by passing the Retrofit from its provider to
 * NetworkModule.providePlaylistApi. The constructor and create store the module and the provider.
 * Every get() fetches a Retrofit and calls the module again, so nothing is kept between calls.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

import network.api.PlaylistMetadataApi;

public final class NetworkModule_ProvidePlaylistApiFactory implements Factory<PlaylistMetadataApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePlaylistApiFactory(NetworkModule module,
                                                   Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PlaylistMetadataApi get() {
        // The return type is PlaylistMetadataApi, which is the bound type that callers receive
        // from this factory.
        return providePlaylistApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvidePlaylistApiFactory create(NetworkModule module,
                                                                 Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePlaylistApiFactory(module, retrofitProvider);
    }

    public static PlaylistMetadataApi providePlaylistApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result passes through Preconditions.checkProvidesNotNull before it is
        // returned.
        return Preconditions.checkProvidesNotNull(instance.providePlaylistApi(retrofit));
    }
}
