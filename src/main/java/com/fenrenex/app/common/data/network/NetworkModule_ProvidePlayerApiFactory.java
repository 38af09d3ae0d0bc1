package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

import app.player2.PlayerApi;

/**
 * Builds PlayerApi from the Retrofit resolved on each get(). Nothing is stored here.
 */
public final class NetworkModule_ProvidePlayerApiFactory implements c_2<PlayerApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePlayerApiFactory(NetworkModule module,
                                                 f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PlayerApi get() {
        return providePlayerApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvidePlayerApiFactory create(NetworkModule module,
                                                               f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePlayerApiFactory(module, retrofitProvider);
    }

    /**
     * Static form that takes Retrofit directly.
     */
    public static PlayerApi providePlayerApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.providePlayerApi(retrofit));
    }
}
