/*
 * Supplies a RecordingMetadataApi by passing the Retrofit from its provider to
 * NetworkModule.provideRecordingApi. The constructor and create only store the references. Every
 * get() repeats both the provider query and the module call.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import retrofit2.Retrofit;

import network.api.RecordingMetadataApi;

public final class NetworkModule_ProvideRecordingApiFactory implements Factory<RecordingMetadataApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRecordingApiFactory(NetworkModule module,
                                                    Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RecordingMetadataApi get() {
        // The bound type is RecordingMetadataApi, and that is what callers of this factory
        // receive.
        return provideRecordingApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideRecordingApiFactory create(NetworkModule module,
                                                                  Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRecordingApiFactory(module, retrofitProvider);
    }

    public static RecordingMetadataApi provideRecordingApi(NetworkModule instance, Retrofit retrofit) {
        // The static form serves callers that already hold a Retrofit; its result is routed
        // through Preconditions.checkProvidesNotNull.
        return Preconditions.checkProvidesNotNull(instance.provideRecordingApi(retrofit));
    }
}
