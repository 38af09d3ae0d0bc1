/*
 * Builds a CollectionAccessProvider for injection by calling AppModule.provideLogger with a
 * FavoriteCollections drawn from the held provider. The constructor and create only store the
 * module and provider; each get() call fetches a fresh argument and runs newInstance again, so
 * nothing is cached here.
 */
package app.core;

import collectionaccess.CollectionAccessProvider;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;
import app.favorites2.FavoriteCollections;

public final class ApiClientProvider implements Factory {
    private final AppModule module;

    private final Provider provider;

    public ApiClientProvider(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiClientProvider create(AppModule module, Provider provider) {
        return new ApiClientProvider(module, provider);
    }

    public static CollectionAccessProvider newInstance(AppModule module, FavoriteCollections appLogger) {
        // The module result passes through checkProvidesNotNull before the cast to CollectionAccessProvider.
        return (CollectionAccessProvider) Preconditions.checkProvidesNotNull(
                module.provideLogger(appLogger));
    }

    @Override
    public CollectionAccessProvider get() {
        // The provider must yield a FavoriteCollections, or the cast throws ClassCastException
        // before the module is called.
        return newInstance(module, (FavoriteCollections) provider.get());
    }
}
