package app.deeplink;

import di.InstanceFactory;
import di.InstanceProvider;
import app.dagger.ScopedProvider;
import recordings.RecordingsAdapter;

public final class ProviderFactory
        implements InstanceFactory
{
    private final InstanceProvider provider;

    public ProviderFactory(InstanceProvider provider)
    {
        this.provider = provider;
    }

    public static ProviderFactory create(InstanceProvider provider)
    {
        return new ProviderFactory(provider);
    }

    /**
     * Builds a router from an adapter already in hand, without the provider.
     */
    public static DeeplinkRouter wrap(RecordingsAdapter recordingsAdapter)
    {
        return new DeeplinkRouter(recordingsAdapter);
    }

    @Override
    public DeeplinkRouter get()
    {
        // Each call returns a new router; only the adapter passed through ScopedProvider.asScoped
        // may be shared between calls.
        return wrap(ScopedProvider.asScoped(provider));
    }
}
