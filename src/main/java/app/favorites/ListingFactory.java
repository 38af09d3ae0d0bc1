/*
 * Produces PlaylistRemoteSource objects backed by a RadioApi, which is resolved from the stored
 * provider each time get runs and passed to newInstance, so each call yields a new source.
 */
package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.RadioApi;

public final class ListingFactory implements Factory<PlaylistRemoteSource> {
    private final Provider<RadioApi> radioApiProvider;

    public ListingFactory(Provider<RadioApi> radioApiProvider) {
        this.radioApiProvider = radioApiProvider;
    }

    public static ListingFactory create(Provider<RadioApi> radioApiProvider) {
        return new ListingFactory(radioApiProvider);
    }

    public static PlaylistRemoteSource newInstance(RadioApi api) {
        return new PlaylistRemoteSource(api);
    }

    @Override
    public PlaylistRemoteSource get() {
        return newInstance(radioApiProvider.get());
    }
}
