/*
 * Creates PlaybackService objects from one GoogleAccountRepository provider. The provider is
 * stored by create or the constructor, and each get resolves it and builds the service through
 * newInstance.
 */
package app.inject.factory;

import app.dagger.Factory;
import app.dagger.Provider;

import auth.GoogleAccountRepository;

public final class PlaybackServiceFactory implements Factory<PlaybackService> {
    private final Provider<GoogleAccountRepository> googleAccountRepositoryProvider;

    public PlaybackServiceFactory(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        this.googleAccountRepositoryProvider = googleAccountRepositoryProvider;
    }

    /**
     * No instance is cached, so every call returns a fresh service.
     */
    @Override
    public PlaybackService get() {
        return newInstance(googleAccountRepositoryProvider.get());
    }

    public static PlaybackServiceFactory create(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        return new PlaybackServiceFactory(googleAccountRepositoryProvider);
    }

    /**
     * Calls the constructor with an already resolved repository.
     */
    public static PlaybackService newInstance(GoogleAccountRepository googleAccountRepository) {
        return new PlaybackService(googleAccountRepository);
    }
}
