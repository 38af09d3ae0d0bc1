/*
 * Supplies a NewAccountApi by passing the Retrofit from its provider to
 * NetworkModule.provideNewAccountApi. It is a separate binding from the AccountApi factory,
 * although both draw on a Retrofit provider. Every get() repeats the provider and module calls
 * without keeping a result.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.network.account.NewAccountApi;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNewAccountApiFactory implements Factory<NewAccountApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideNewAccountApiFactory(NetworkModule module,
                                                     Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NewAccountApi get() {
        // Nothing is cached here; each call may yield a new NewAccountApi object.
        return provideNewAccountApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideNewAccountApiFactory create(NetworkModule module,
                                                                   Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideNewAccountApiFactory(module, retrofitProvider);
    }

    public static NewAccountApi provideNewAccountApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result goes through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideNewAccountApi(retrofit));
    }
}
