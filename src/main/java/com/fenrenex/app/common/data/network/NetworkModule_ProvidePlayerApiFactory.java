/*
 * Supplies a PlayerApi by passing the Retrofit from its provider to
 * NetworkModule.providePlayerApi. The constructor and create only store the references, and every
 * get() repeats both calls with no caching.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

import app.player2.PlayerApi;

public final class NetworkModule_ProvidePlayerApiFactory implements Factory<PlayerApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePlayerApiFactory(NetworkModule module,
                                                 Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PlayerApi get() {
        // Each call asks the provider for Retrofit again, so sharing depends on that provider.
        return providePlayerApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvidePlayerApiFactory create(NetworkModule module,
                                                               Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePlayerApiFactory(module, retrofitProvider);
    }

    public static PlayerApi providePlayerApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result is routed through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.providePlayerApi(retrofit));
    }
}
