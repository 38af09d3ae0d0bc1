/*
 * Supplies PlayerController objects from a single GoogleAccountRepository provider. The provider
 * is held until get, which resolves it once per call and builds the controller through
 * newInstance.
 */
package app.inject.factory;

import app.dagger.Factory;
import app.dagger.Provider;

import auth.GoogleAccountRepository;

public final class PlayerControllerFactory implements Factory<PlayerController> {
    private final Provider<GoogleAccountRepository> googleAccountRepositoryProvider;

    public PlayerControllerFactory(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        this.googleAccountRepositoryProvider = googleAccountRepositoryProvider;
    }

    /**
     * Each call yields a new controller, and nothing is kept between calls.
     */
    @Override
    public PlayerController get() {
        return newInstance(googleAccountRepositoryProvider.get());
    }

    public static PlayerControllerFactory create(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        return new PlayerControllerFactory(googleAccountRepositoryProvider);
    }

    /**
     * Calls the PlayerController constructor directly, for callers that already hold the
     * repository.
     */
    public static PlayerController newInstance(GoogleAccountRepository googleAccountRepository) {
        return new PlayerController(googleAccountRepository);
    }
}
