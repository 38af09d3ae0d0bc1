/*
 * A Factory that builds a DownloadPlaybackFetcher from two Providers: one for a scheduler provider
 * and one for a playback data provider. The static create method only wraps the two Providers.
 * Each call to get then reads both of them and passes the results to newInstance.
 */
package app.rx.factory;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import app.database.DownloadPlaybackDataProvider;

public final class ObservableFactoryProvider implements Factory {

    /**
     * Its get() must return a BaseSchedulerProvider, or the cast in get throws.
     */
    private final Provider schedulerProvider;
    /**
     * Its get() must return a DownloadPlaybackDataProvider.
     */
    private final Provider dependency;

    public ObservableFactoryProvider(Provider schedulerProvider, Provider dependency) {
        this.schedulerProvider = schedulerProvider;
        this.dependency = dependency;
    }

    public static ObservableFactoryProvider create(Provider schedulerProvider, Provider dependency) {
        return new ObservableFactoryProvider(schedulerProvider, dependency);
    }

    /**
     * Builds the fetcher directly from dependencies that are already resolved; get uses this path.
     */
    public static DownloadPlaybackFetcher newInstance(BaseSchedulerProvider schedulerProvider, DownloadPlaybackDataProvider dependency) {
        return new DownloadPlaybackFetcher(schedulerProvider, dependency);
    }

    /**
     * Builds a new DownloadPlaybackFetcher on every call; nothing is cached. The casts throw
     * ClassCastException if either Provider yields a different type.
     */
    @Override
    public DownloadPlaybackFetcher get() {
        return newInstance((BaseSchedulerProvider) schedulerProvider.get(), (DownloadPlaybackDataProvider) dependency.get());
    }
}
