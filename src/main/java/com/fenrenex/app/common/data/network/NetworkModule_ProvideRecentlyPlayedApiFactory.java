package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

import network.api.RecentlyPlayedApi;

/**
 * Produces RecentlyPlayedApi from the Retrofit resolved on each get(). This class keeps no
 * instance between calls.
 */
public final class NetworkModule_ProvideRecentlyPlayedApiFactory implements c_2<RecentlyPlayedApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRecentlyPlayedApiFactory(NetworkModule module,
                                                         f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RecentlyPlayedApi get() {
        return provideRecentlyPlayedApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideRecentlyPlayedApiFactory create(NetworkModule module,
                                                                       f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRecentlyPlayedApiFactory(module, retrofitProvider);
    }

    /**
     * Static form for a caller already holding Retrofit.
     */
    public static RecentlyPlayedApi provideRecentlyPlayedApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideRecentlyPlayedApi(retrofit));
    }
}
