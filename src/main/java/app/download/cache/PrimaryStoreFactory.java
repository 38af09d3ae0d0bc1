/*
 * Produces ImagePreloader objects from a Context and an ImagePrefetcher, both pulled from stored
 * providers when get is called and passed to newInstance in that order.
 */
package app.download.cache;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class PrimaryStoreFactory implements Factory<ImagePreloader> {
    private final Provider<Context> contextProvider;

    private final Provider<ImagePrefetcher> imagePrefetcherProvider;

    public PrimaryStoreFactory(Provider<Context> contextProvider, Provider<ImagePrefetcher> imagePrefetcherProvider) {
        this.contextProvider = contextProvider;
        this.imagePrefetcherProvider = imagePrefetcherProvider;
    }

    public static PrimaryStoreFactory create(Provider<Context> contextProvider, Provider<ImagePrefetcher> imagePrefetcherProvider) {
        return new PrimaryStoreFactory(contextProvider, imagePrefetcherProvider);
    }

    public static ImagePreloader newInstance(Context context, ImagePrefetcher imagePrefetcher) {
        return new ImagePreloader(context, imagePrefetcher);
    }

    /**
     * Every call builds a new ImagePreloader. The context is resolved before the prefetcher, so a
     * failing context provider stops the prefetcher from being requested.
     */
    @Override
    public ImagePreloader get() {
        return newInstance(contextProvider.get(), imagePrefetcherProvider.get());
    }
}
