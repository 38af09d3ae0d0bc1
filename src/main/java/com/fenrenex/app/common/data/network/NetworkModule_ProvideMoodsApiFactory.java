package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import network.api.MoodApi;

import retrofit2.Retrofit;

/**
 * Builds MoodApi from the Retrofit resolved on each get(). Nothing is cached in this class.
 */
public final class NetworkModule_ProvideMoodsApiFactory implements c_2<MoodApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideMoodsApiFactory(NetworkModule module,
                                                f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MoodApi get() {
        return provideMoodsApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideMoodsApiFactory create(NetworkModule module,
                                                              f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideMoodsApiFactory(module, retrofitProvider);
    }

    /**
     * Static form for a caller holding the Retrofit instance.
     */
    public static MoodApi provideMoodsApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideMoodsApi(retrofit));
    }
}
