/*
 * Produces SubscriptionPresenter objects from a GoogleAccountRepository provider. create and the
 * constructor only keep the provider, and get resolves it on each call and passes it to
 * newInstance.
 */
package app.inject.factory;

import app.dagger.Factory;
import app.dagger.Provider;

import auth.GoogleAccountRepository;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionPresenter> {
    private final Provider<GoogleAccountRepository> googleAccountRepositoryProvider;

    public SubscriptionPresenterFactory(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        this.googleAccountRepositoryProvider = googleAccountRepositoryProvider;
    }

    /**
     * Each call reads the provider again and builds a new presenter.
     */
    @Override
    public SubscriptionPresenter get() {
        return newInstance(googleAccountRepositoryProvider.get());
    }

    public static SubscriptionPresenterFactory create(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        return new SubscriptionPresenterFactory(googleAccountRepositoryProvider);
    }

    /**
     * Builds the presenter from a repository the caller already holds, without any provider.
     */
    public static SubscriptionPresenter newInstance(GoogleAccountRepository googleAccountRepository) {
        return new SubscriptionPresenter(googleAccountRepository);
    }
}
