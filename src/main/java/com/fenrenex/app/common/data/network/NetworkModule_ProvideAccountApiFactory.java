/*
 * Supplies an AccountApi by passing the Retrofit instance from its provider to
 * NetworkModule.provideAccountApi. The constructor and create only store the references, and every
 * get() repeats both calls without keeping a result.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAccountApiFactory(NetworkModule module,
                                                  Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccountApi get() {
        // The Retrofit provider is asked again on each call, so whether APIs share one Retrofit
        // depends on that provider.
        return provideAccountApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideAccountApiFactory create(NetworkModule module,
                                                                Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAccountApiFactory(module, retrofitProvider);
    }

    public static AccountApi provideAccountApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result goes through Preconditions.checkProvidesNotNull before it is
        // returned.
        return Preconditions.checkProvidesNotNull(instance.provideAccountApi(retrofit));
    }
}
