package app.download.cache;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

/**
 * PlaybackPreloader takes the same inputs as ImagePreloader, a Context and an ImagePrefetcher.
 * Each get() builds a new one.
 */
public final class SecondaryStoreFactory implements Factory<PlaybackPreloader> {
    private final Provider<Context> contextProvider;

    private final Provider<ImagePrefetcher> secondProvider;

    public SecondaryStoreFactory(Provider<Context> contextProvider, Provider<ImagePrefetcher> secondProvider) {
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
    }

    public static SecondaryStoreFactory create(Provider<Context> contextProvider, Provider<ImagePrefetcher> secondProvider) {
        return new SecondaryStoreFactory(contextProvider, secondProvider);
    }

    public static PlaybackPreloader newInstance(Context context, ImagePrefetcher imagePrefetcher) {
        return new PlaybackPreloader(context, imagePrefetcher);
    }

    @Override
    public PlaybackPreloader get() {
        return newInstance(contextProvider.get(), secondProvider.get());
    }
}
