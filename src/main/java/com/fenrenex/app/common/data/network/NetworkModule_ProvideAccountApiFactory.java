package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

/**
 * Builds the AccountApi from the Retrofit resolved on each get(). No instance is kept here.
 */
public final class NetworkModule_ProvideAccountApiFactory implements c_2<AccountApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAccountApiFactory(NetworkModule module,
                                                  f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccountApi get() {
        return provideAccountApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideAccountApiFactory create(NetworkModule module,
                                                                f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAccountApiFactory(module, retrofitProvider);
    }

    /**
     * Static route for when the Retrofit instance is already available.
     */
    public static AccountApi provideAccountApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideAccountApi(retrofit));
    }
}
