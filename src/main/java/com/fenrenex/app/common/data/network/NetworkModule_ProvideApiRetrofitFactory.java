package com.fenrenex.app.common.data.network;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrenex.core.env.Environment;
import com.fenrenex.network.errors.ErrorInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Assembles the API Retrofit from five resolved dependencies. create, get and provideApiRetrofit
 * all pass them by position, so any change to the parameters must keep all three in the same
 * order.
 */
public final class NetworkModule_ProvideApiRetrofitFactory implements c_2<Retrofit> {
    private final NetworkModule module;

    private final f_2<OkHttpClient> okHttpClientProvider;

    private final f_2<ErrorInterceptor> errorInterceptorProvider;

    private final f_2<Gson> gsonProvider;

    private final f_2<Environment> environmentProvider;

    private final f_2<Context> contextProvider;

    public NetworkModule_ProvideApiRetrofitFactory(NetworkModule module,
                                                   f_2<OkHttpClient> okHttpClientProvider,
                                                   f_2<ErrorInterceptor> errorInterceptorProvider,
                                                   f_2<Gson> gsonProvider,
                                                   f_2<Environment> environmentProvider,
                                                   f_2<Context> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
        this.gsonProvider = gsonProvider;
        this.environmentProvider = environmentProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Retrofit get() {
        // Each call looks up the HTTP client, error interceptor, Gson, environment and context
        // again before handing them to the module.
        return provideApiRetrofit(module, okHttpClientProvider.get(), errorInterceptorProvider.get(), gsonProvider.get(), environmentProvider.get(), contextProvider.get());
    }

    public static NetworkModule_ProvideApiRetrofitFactory create(NetworkModule module,
                                                                 f_2<OkHttpClient> okHttpClientProvider,
                                                                 f_2<ErrorInterceptor> errorInterceptorProvider,
                                                                 f_2<Gson> gsonProvider,
                                                                 f_2<Environment> environmentProvider,
                                                                 f_2<Context> contextProvider) {
        return new NetworkModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, errorInterceptorProvider, gsonProvider, environmentProvider, contextProvider);
    }

    /**
     * Argument order must match NetworkModule.provideApiRetrofit exactly.
     */
    public static Retrofit provideApiRetrofit(NetworkModule instance,
                                         OkHttpClient okHttpClient, ErrorInterceptor errorInterceptor, Gson gson,
                                         Environment environment, Context context) {
        return e_2.d(instance.provideApiRetrofit(okHttpClient, errorInterceptor, gson, environment, context));
    }
}
