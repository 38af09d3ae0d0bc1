/*
 * Supplies the Retrofit instance that the API factories in this package take as input. It gathers
 * an OkHttpClient, an ErrorInterceptor, a Gson, an Environment and a Context from five providers
 * and passes them all to NetworkModule.provideApiRetrofit. The constructor and create store the
 * module and providers unchanged. Each get() queries every provider and calls the module again, so
 * a new Retrofit can be built on each call unless the module or an outer wrapper caches it.
 */
package com.fenrenex.app.common.data.network;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrenex.core.env.Environment;
import com.fenrenex.network.errors.ErrorInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The error interceptor is supplied separately from the HTTP client; how the module combines
     * them is decided inside provideApiRetrofit.
     */
    private final Provider<ErrorInterceptor> errorInterceptorProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The Environment value is passed through to the module as is; this factory does not inspect
     * it.
     */
    private final Provider<Environment> environmentProvider;

    private final Provider<Context> contextProvider;

    public NetworkModule_ProvideApiRetrofitFactory(NetworkModule module,
                                                   Provider<OkHttpClient> okHttpClientProvider,
                                                   Provider<ErrorInterceptor> errorInterceptorProvider,
                                                   Provider<Gson> gsonProvider,
                                                   Provider<Environment> environmentProvider,
                                                   Provider<Context> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
        this.gsonProvider = gsonProvider;
        this.environmentProvider = environmentProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Retrofit get() {
        // Arguments are evaluated left to right, so the providers are queried in the listed order:
        // client, interceptor, Gson, environment, then context. A failure in an early provider
        // stops the later ones from running.
        return provideApiRetrofit(module, okHttpClientProvider.get(), errorInterceptorProvider.get(), gsonProvider.get(), environmentProvider.get(), contextProvider.get());
    }

    public static NetworkModule_ProvideApiRetrofitFactory create(NetworkModule module,
                                                                 Provider<OkHttpClient> okHttpClientProvider,
                                                                 Provider<ErrorInterceptor> errorInterceptorProvider,
                                                                 Provider<Gson> gsonProvider,
                                                                 Provider<Environment> environmentProvider,
                                                                 Provider<Context> contextProvider) {
        return new NetworkModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, errorInterceptorProvider, gsonProvider, environmentProvider, contextProvider);
    }

    /**
     * The static form lets a caller that already holds all five values build Retrofit without
     * providers; the module's result passes through Preconditions.checkProvidesNotNull.
     */
    public static Retrofit provideApiRetrofit(NetworkModule instance,
                                         OkHttpClient okHttpClient, ErrorInterceptor errorInterceptor, Gson gson,
                                         Environment environment, Context context) {
        return Preconditions.checkProvidesNotNull(instance.provideApiRetrofit(okHttpClient, errorInterceptor, gson, environment, context));
    }
}
