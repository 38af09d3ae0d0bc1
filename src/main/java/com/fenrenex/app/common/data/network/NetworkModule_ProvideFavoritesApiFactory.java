/*
 * Supplies a FavoritesApi by passing the Retrofit from its provider to
 * NetworkModule.provideFavoritesApi. The constructor and create only store the references, and
 * every get() fetches a Retrofit and calls the module anew.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

import network.api.FavoritesApi;

public final class NetworkModule_ProvideFavoritesApiFactory implements Factory<FavoritesApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideFavoritesApiFactory(NetworkModule module,
                                                    Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FavoritesApi get() {
        // Nothing is cached here; repeated calls may return different FavoritesApi objects,
        // depending on the module.
        return provideFavoritesApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideFavoritesApiFactory create(NetworkModule module,
                                                                  Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideFavoritesApiFactory(module, retrofitProvider);
    }

    public static FavoritesApi provideFavoritesApi(NetworkModule instance, Retrofit retrofit) {
        // The module's result is routed through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideFavoritesApi(retrofit));
    }
}
