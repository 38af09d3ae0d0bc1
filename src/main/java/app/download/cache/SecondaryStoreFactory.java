/*
 * Produces PlaybackPreloader objects from the same two inputs that ImagePreloader takes, a Context
 * and an ImagePrefetcher, resolved from providers on each get and forwarded to newInstance.
 */
package app.download.cache;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class SecondaryStoreFactory implements Factory<PlaybackPreloader> {
    private final Provider<Context> contextProvider;

    private final Provider<ImagePrefetcher> imagePrefetcherProvider;

    public SecondaryStoreFactory(Provider<Context> contextProvider, Provider<ImagePrefetcher> imagePrefetcherProvider) {
        this.contextProvider = contextProvider;
        this.imagePrefetcherProvider = imagePrefetcherProvider;
    }

    public static SecondaryStoreFactory create(Provider<Context> contextProvider, Provider<ImagePrefetcher> imagePrefetcherProvider) {
        return new SecondaryStoreFactory(contextProvider, imagePrefetcherProvider);
    }

    public static PlaybackPreloader newInstance(Context context, ImagePrefetcher imagePrefetcher) {
        return new PlaybackPreloader(context, imagePrefetcher);
    }

    /**
     * Every call creates a new PlaybackPreloader. The context provider runs first, so if it
     * throws, the prefetcher provider is never asked.
     */
    @Override
    public PlaybackPreloader get() {
        return newInstance(contextProvider.get(), imagePrefetcherProvider.get());
    }
}
