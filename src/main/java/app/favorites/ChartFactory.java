package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.MoodApi;

/**
 * Builds a PagedApiRepository from a MoodApi. Each get() creates a new repository instance.
 */
public final class ChartFactory implements Factory<PagedApiRepository> {
    private final Provider<MoodApi> providerSource;

    public ChartFactory(Provider<MoodApi> providerSource) {
        this.providerSource = providerSource;
    }

    public static ChartFactory create(Provider<MoodApi> providerSource) {
        return new ChartFactory(providerSource);
    }

    public static PagedApiRepository newInstance(MoodApi api) {
        return new PagedApiRepository(api);
    }

    @Override
    public PagedApiRepository get() {
        return newInstance(providerSource.get());
    }
}
