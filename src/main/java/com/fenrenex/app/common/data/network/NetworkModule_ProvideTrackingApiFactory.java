package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.playback.SessionManager;

import retrofit2.Retrofit;

/**
 * Yields a SessionManager, built by the module's provideTrackingApi from the Retrofit resolved on
 * each get().
 */
public final class NetworkModule_ProvideTrackingApiFactory implements c_2<SessionManager> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTrackingApiFactory(NetworkModule module,
                                                   f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SessionManager get() {
        return provideTrackingApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideTrackingApiFactory create(NetworkModule module,
                                                                 f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTrackingApiFactory(module, retrofitProvider);
    }

    /**
     * Static form for a caller that already holds Retrofit.
     */
    public static SessionManager provideTrackingApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideTrackingApi(retrofit));
    }
}
