/*
 * Supplies a MoodApi by passing the Retrofit from its provider to NetworkModule.provideMoodsApi.
 * The constructor and create only store the references, and every get() repeats both calls with no
 * caching.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import network.api.MoodApi;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMoodsApiFactory implements Factory<MoodApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideMoodsApiFactory(NetworkModule module,
                                                Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MoodApi get() {
        // Each call asks the Retrofit provider again, so every MoodApi reflects the Retrofit it
        // returns at that moment.
        return provideMoodsApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideMoodsApiFactory create(NetworkModule module,
                                                              Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideMoodsApiFactory(module, retrofitProvider);
    }

    public static MoodApi provideMoodsApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result passes through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideMoodsApi(retrofit));
    }
}
