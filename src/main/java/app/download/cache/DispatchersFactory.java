/*
 * Supplies ImagePrefetcher objects: get asks the held provider for CoroutinesDispatchers and hands
 * them to newInstance, so each call builds a new prefetcher.
 */
package app.download.cache;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

public final class DispatchersFactory implements Factory<ImagePrefetcher> {
    private final Provider<CoroutinesDispatchers> dispatchersProvider;

    public DispatchersFactory(Provider<CoroutinesDispatchers> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    public static DispatchersFactory create(Provider<CoroutinesDispatchers> dispatchersProvider) {
        return new DispatchersFactory(dispatchersProvider);
    }

    public static ImagePrefetcher newInstance(CoroutinesDispatchers dispatchers) {
        return new ImagePrefetcher(dispatchers);
    }

    /**
     * No caching happens here; whether the dispatchers object is shared between prefetchers
     * depends only on the provider.
     */
    @Override
    public ImagePrefetcher get() {
        return newInstance(dispatchersProvider.get());
    }
}
