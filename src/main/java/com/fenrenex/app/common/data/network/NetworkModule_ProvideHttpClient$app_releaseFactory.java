/*
 * Supplies an OkHttpClient by passing an AuthHeaderInterceptor from its provider to
 * NetworkModule.provideHttpClient$app_release. The constructor and create store the module and
 * provider. Every get() asks for the interceptor and then asks the module for a client, keeping
 * neither, so client sharing depends on whatever wraps this factory.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.network.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Supplies the AuthHeaderInterceptor that is passed to the module as its only argument.
     */
    private final Provider<AuthHeaderInterceptor> serviceInterceptorProvider;

    public NetworkModule_ProvideHttpClient$app_releaseFactory(NetworkModule module,
                                                              Provider<AuthHeaderInterceptor> serviceInterceptorProvider) {
        this.module = module;
        this.serviceInterceptorProvider = serviceInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The interceptor is fetched first, so a failure in its provider prevents any client from
        // being built.
        return provideHttpClient$app_release(module, serviceInterceptorProvider.get());
    }

    public static NetworkModule_ProvideHttpClient$app_releaseFactory create(NetworkModule module,
                                                                            Provider<AuthHeaderInterceptor> serviceInterceptorProvider) {
        return new NetworkModule_ProvideHttpClient$app_releaseFactory(module, serviceInterceptorProvider);
    }

    public static OkHttpClient provideHttpClient$app_release(NetworkModule instance,
                                                             AuthHeaderInterceptor serviceInterceptor) {
        // The module's client is routed through Preconditions.checkProvidesNotNull before it is
        // returned.
        return Preconditions.checkProvidesNotNull(instance.provideHttpClient$app_release(serviceInterceptor));
    }
}
