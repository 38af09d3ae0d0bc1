/*
 * Supplies a SessionManager by passing the Retrofit from its provider to
 * NetworkModule.provideTrackingApi. The constructor and create store the module and provider.
 * Every get() fetches a Retrofit and calls the module again, keeping nothing.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import playback.SessionManager;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTrackingApiFactory implements Factory<SessionManager> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTrackingApiFactory(NetworkModule module,
                                                   Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SessionManager get() {
        // The type bound here is SessionManager, so callers receive whatever the module's
        // provideTrackingApi returns under that type.
        return provideTrackingApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideTrackingApiFactory create(NetworkModule module,
                                                                 Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTrackingApiFactory(module, retrofitProvider);
    }

    public static SessionManager provideTrackingApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result goes through Preconditions.checkProvidesNotNull before it is
        // returned.
        return Preconditions.checkProvidesNotNull(instance.provideTrackingApi(retrofit));
    }
}
