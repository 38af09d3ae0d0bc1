package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.network.account.NewAccountApi;

import retrofit2.Retrofit;

/**
 * Builds NewAccountApi from the Retrofit resolved on each get(). The module is asked again every
 * time.
 */
public final class NetworkModule_ProvideNewAccountApiFactory implements c_2<NewAccountApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideNewAccountApiFactory(NetworkModule module,
                                                     f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NewAccountApi get() {
        return provideNewAccountApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideNewAccountApiFactory create(NetworkModule module,
                                                                   f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideNewAccountApiFactory(module, retrofitProvider);
    }

    /**
     * Static form that takes Retrofit directly.
     */
    public static NewAccountApi provideNewAccountApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideNewAccountApi(retrofit));
    }
}
