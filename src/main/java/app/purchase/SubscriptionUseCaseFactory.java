/*
 * Builds UpgradeStatusProvider instances: get() reads a UserRepository and an
 * UpgradePermissionsResolver from the two stored providers and passes them to
 * provideSubscriptionUseCase, which calls the constructor.
 */
package app.purchase;

import app.permissions.UpgradePermissionsResolver;
import app.user.UserRepository;
import app.dagger.Factory;
import app.dagger.Provider;

public final class SubscriptionUseCaseFactory implements Factory {

    /**
     * productRepositoryProvider supplies the UserRepository and analyticsProvider the
     * UpgradePermissionsResolver; the casts in get() fix these types.
     */
    private final Provider productRepositoryProvider;

    private final Provider analyticsProvider;

    public SubscriptionUseCaseFactory(Provider productRepositoryProvider, Provider analyticsProvider) {
        this.productRepositoryProvider = productRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SubscriptionUseCaseFactory create(Provider productRepositoryProvider, Provider analyticsProvider) {
        return new SubscriptionUseCaseFactory(productRepositoryProvider, analyticsProvider);
    }

    /**
     * Returns a new UpgradeStatusProvider on each call.
     */
    public static UpgradeStatusProvider provideSubscriptionUseCase(UserRepository repository, UpgradePermissionsResolver analytics) {
        return new UpgradeStatusProvider(repository, analytics);
    }

    @Override
    public UpgradeStatusProvider get() {
        return provideSubscriptionUseCase((UserRepository) productRepositoryProvider.get(), (UpgradePermissionsResolver) analyticsProvider.get());
    }
}
