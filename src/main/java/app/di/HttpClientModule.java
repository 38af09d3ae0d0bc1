package app.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.player.DownloadController;

import android.content.Context;

import credentials.EnvironmentSettings;

import okhttp3.OkHttpClient;

public final class HttpClientModule implements Factory<TrackSourceResolverProvider> {
    private final Provider context;
    private final Provider downloadController;
    private final Provider environmentSettings;
    private final Provider okHttpClient;

    /**
     * Arguments are positional: context, download controller, OkHttp client, environment settings.
     * Callers of create must pass them in this order.
     */
    public HttpClientModule(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.context = provider;
        this.downloadController = provider2;
        this.okHttpClient = provider3;
        this.environmentSettings = provider4;
    }

    public static HttpClientModule create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new HttpClientModule(provider, provider2, provider3, provider4);
    }

    public static TrackSourceResolverProvider provideApi(Context context2, DownloadController downloadController2, OkHttpClient okHttpClient2, EnvironmentSettings environmentSettings2) {
        return new TrackSourceResolverProvider(context2, downloadController2, okHttpClient2, environmentSettings2);
    }

    /**
     * Each call builds another TrackSourceResolverProvider unless this factory is wrapped in a caching provider.
     */
    @Override
    public TrackSourceResolverProvider get() {
        return provideApi((Context) this.context.get(), (DownloadController) this.downloadController.get(), (OkHttpClient) this.okHttpClient.get(), (EnvironmentSettings) this.environmentSettings.get());
    }
}
