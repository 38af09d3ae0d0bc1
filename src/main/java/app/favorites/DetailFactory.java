/*
 * Supplies RecentlyPlayedRepository objects built around RecentlyPlayedApi: get resolves the API
 * from the stored provider and newInstance wraps it, giving a new repository on each call.
 */
package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.RecentlyPlayedApi;

public final class DetailFactory implements Factory<RecentlyPlayedRepository> {
    private final Provider<RecentlyPlayedApi> recentlyPlayedApiProvider;

    public DetailFactory(Provider<RecentlyPlayedApi> recentlyPlayedApiProvider) {
        this.recentlyPlayedApiProvider = recentlyPlayedApiProvider;
    }

    public static DetailFactory create(Provider<RecentlyPlayedApi> recentlyPlayedApiProvider) {
        return new DetailFactory(recentlyPlayedApiProvider);
    }

    /**
     * Usable without a provider when the API instance is already at hand.
     */
    public static RecentlyPlayedRepository newInstance(RecentlyPlayedApi recentlyPlayedApi) {
        return new RecentlyPlayedRepository(recentlyPlayedApi);
    }

    @Override
    public RecentlyPlayedRepository get() {
        return newInstance(recentlyPlayedApiProvider.get());
    }
}
