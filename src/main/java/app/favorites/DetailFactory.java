package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.RecentlyPlayedApi;

/**
 * Every get() takes the RecentlyPlayedApi from its provider and builds a new
 * RecentlyPlayedRepository. Nothing is cached.
 */
public final class DetailFactory implements Factory<RecentlyPlayedRepository> {
    private final Provider<RecentlyPlayedApi> providerSource;

    public DetailFactory(Provider<RecentlyPlayedApi> providerSource) {
        this.providerSource = providerSource;
    }

    public static DetailFactory create(Provider<RecentlyPlayedApi> providerSource) {
        return new DetailFactory(providerSource);
    }

    public static RecentlyPlayedRepository newInstance(RecentlyPlayedApi recentlyPlayedApi) {
        return new RecentlyPlayedRepository(recentlyPlayedApi);
    }

    @Override
    public RecentlyPlayedRepository get() {
        return newInstance(providerSource.get());
    }
}
