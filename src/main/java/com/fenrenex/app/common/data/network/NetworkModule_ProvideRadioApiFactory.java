/*
 * Supplies a RadioApi by passing the Retrofit from its provider to NetworkModule.provideRadioApi.
 * The constructor and create only store the references, and every get() repeats the provider and
 * module calls without caching.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

import network.api.RadioApi;

public final class NetworkModule_ProvideRadioApiFactory implements Factory<RadioApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRadioApiFactory(NetworkModule module,
                                                Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RadioApi get() {
        // Each call queries the Retrofit provider anew, so the RadioApi depends on what it returns
        // at that moment.
        return provideRadioApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideRadioApiFactory create(NetworkModule module,
                                                              Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRadioApiFactory(module, retrofitProvider);
    }

    public static RadioApi provideRadioApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result goes through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideRadioApi(retrofit));
    }
}
