/*
 * Builds TrackSourceResolverProvider objects from four held providers: get resolves each
 * dependency, casts it to its expected type and passes it to a static builder method. The static
 * method can also be called directly with resolved values.
 */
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
     * Argument order is context, download controller, HTTP client, environment settings; it
     * differs from the field order, so callers must follow the parameter list.
     */
    public HttpClientModule(Provider context, Provider downloadController, Provider okHttpClient, Provider environmentSettings) {
        this.context = context;
        this.downloadController = downloadController;
        this.okHttpClient = okHttpClient;
        this.environmentSettings = environmentSettings;
    }

    public static HttpClientModule create(Provider context, Provider downloadController, Provider okHttpClient, Provider environmentSettings) {
        return new HttpClientModule(context, downloadController, okHttpClient, environmentSettings);
    }

    public static TrackSourceResolverProvider provideTrackSourceResolverProvider(Context context, DownloadController downloadController, OkHttpClient okHttpClient, EnvironmentSettings environmentSettings) {
        return new TrackSourceResolverProvider(context, downloadController, okHttpClient, environmentSettings);
    }

    /**
     * Each call builds another TrackSourceResolverProvider unless this factory is wrapped in a caching provider.
     */
    @Override
    public TrackSourceResolverProvider get() {
        // The four providers are queried in argument order on every call; a value of the wrong
        // type throws ClassCastException.
        return provideTrackSourceResolverProvider((Context) this.context.get(), (DownloadController) this.downloadController.get(), (OkHttpClient) this.okHttpClient.get(), (EnvironmentSettings) this.environmentSettings.get());
    }
}
