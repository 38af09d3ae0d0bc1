package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import retrofit2.Retrofit;

import network.api.RecordingMetadataApi;

/**
 * Provides RecordingMetadataApi through the module's provideRecordingApi, using the Retrofit
 * resolved at each get().
 */
public final class NetworkModule_ProvideRecordingApiFactory implements c_2<RecordingMetadataApi> {
    private final NetworkModule module;

    private final f_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideRecordingApiFactory(NetworkModule module,
                                                    f_2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RecordingMetadataApi get() {
        return provideRecordingApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideRecordingApiFactory create(NetworkModule module,
                                                                  f_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideRecordingApiFactory(module, retrofitProvider);
    }

    /**
     * Static form that takes Retrofit directly.
     */
    public static RecordingMetadataApi provideRecordingApi(NetworkModule instance, Retrofit retrofit) {
        return e_2.d(instance.provideRecordingApi(retrofit));
    }
}
