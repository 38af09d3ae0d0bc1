/*
 * Supplies a RecentlyPlayedApi by passing the Retrofit from its provider to
 * NetworkModule.provideRecentlyPlayedApi. The constructor and create store the module and
 * provider. Every get() asks for a Retrofit and then the module, keeping no result.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

import network.api.RecentlyPlayedApi;

public final class NetworkModule_ProvideRecentlyPlayedApiFactory implements Factory<RecentlyPlayedApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRecentlyPlayedApiFactory(NetworkModule module,
                                                         Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RecentlyPlayedApi get() {
        // Because nothing is cached here, two calls may return different RecentlyPlayedApi
        // objects; any sharing comes from the module or from whatever wraps this factory.
        return provideRecentlyPlayedApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideRecentlyPlayedApiFactory create(NetworkModule module,
                                                                       Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRecentlyPlayedApiFactory(module, retrofitProvider);
    }

    public static RecentlyPlayedApi provideRecentlyPlayedApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result passes through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideRecentlyPlayedApi(retrofit));
    }
}
