/*
 * Builds a DeeplinkRouter for dependency injection by adapting the injected DeeplinkRoutes
 * provider into a dagger Lazy and passing that to the router's constructor.
 */
package app.deeplink;

import app.dagger.Factory;
import app.dagger.Provider;
import app.deeplink.routes.DeeplinkRoutes;
import app.dagger.ScopedProvider;
import dagger.Lazy;

public final class ProviderFactory
        implements Factory<DeeplinkRouter>
{
    /**
     * Held as is; get() never calls it directly, only adapts it.
     */
    private final Provider<DeeplinkRoutes> provider;

    public ProviderFactory(Provider<DeeplinkRoutes> provider)
    {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider<DeeplinkRoutes> provider)
    {
        return new ProviderFactory(provider);
    }

    public static DeeplinkRouter wrap(Lazy<DeeplinkRoutes> recordingsAdapter)
    {
        return new DeeplinkRouter(recordingsAdapter);
    }

    @Override
    public DeeplinkRouter get()
    {
        // Each call builds a new router.
        return wrap(ScopedProvider.asScoped(provider));
    }
}
