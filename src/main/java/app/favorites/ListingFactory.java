package app.favorites;

import app.dagger.Factory;
import app.dagger.Provider;

import network.api.RadioApi;

/**
 * Every get() takes the RadioApi from its provider and wraps it in a new PlaylistRemoteSource. No
 * instance is reused.
 */
public final class ListingFactory implements Factory<PlaylistRemoteSource> {
    private final Provider<RadioApi> providerSource;

    public ListingFactory(Provider<RadioApi> providerSource) {
        this.providerSource = providerSource;
    }

    public static ListingFactory create(Provider<RadioApi> providerSource) {
        return new ListingFactory(providerSource);
    }

    public static PlaylistRemoteSource newInstance(RadioApi api) {
        return new PlaylistRemoteSource(api);
    }

    @Override
    public PlaylistRemoteSource get() {
        return newInstance(providerSource.get());
    }
}
