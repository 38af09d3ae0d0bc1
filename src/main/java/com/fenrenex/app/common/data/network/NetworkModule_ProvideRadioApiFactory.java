package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

import network.api.RadioApi;

/**
 * Builds RadioApi from the Retrofit resolved on each get(). The module is called again every time.
 */
public final class NetworkModule_ProvideRadioApiFactory implements c_2<RadioApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRadioApiFactory(NetworkModule module,
                                                f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RadioApi get() {
        return provideRadioApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideRadioApiFactory create(NetworkModule module,
                                                              f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRadioApiFactory(module, retrofitProvider);
    }

    /**
     * Static form that takes Retrofit directly.
     */
    public static RadioApi provideRadioApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideRadioApi(retrofit));
    }
}
