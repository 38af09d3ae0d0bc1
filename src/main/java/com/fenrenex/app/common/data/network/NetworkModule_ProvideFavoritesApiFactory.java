package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

import network.api.FavoritesApi;

/**
 * Produces FavoritesApi from the Retrofit resolved at each get(). This class stores only the
 * module and the lookup.
 */
public final class NetworkModule_ProvideFavoritesApiFactory implements c_2<FavoritesApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideFavoritesApiFactory(NetworkModule module,
                                                    f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FavoritesApi get() {
        return provideFavoritesApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideFavoritesApiFactory create(NetworkModule module,
                                                                  f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideFavoritesApiFactory(module, retrofitProvider);
    }

    /**
     * Static form that takes a ready Retrofit instance.
     */
    public static FavoritesApi provideFavoritesApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideFavoritesApi(retrofit));
    }
}
