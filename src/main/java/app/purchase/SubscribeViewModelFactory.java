/*
 * Builds SubscriptionPresenter instances from twelve injected dependencies. Construction stores
 * one Provider per dependency in a fixed order. get() later asks each provider for its value,
 * casts it to the type at the same position in newInstance, and passes all twelve on, so the
 * SubscriptionPresenter constructor receives them in that order. Three of those types,
 * SubscribePresenter, SubscriptionOfferFactory and UpgradeStatusProvider, are what
 * SubscriptionInteractorFactory, BuildConfigHelperFactory and SubscriptionUseCaseFactory produce.
 */
package app.purchase;

import app.device.AnalyticsTracker;
import app.permissions.UpgradePermissionsResolver;
import app.user.UserRepository;
import billing.BillingManager;
import billing2.BillingRepository;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.features.subscriptions.subscribe.SubscribePresenter;
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionPresenter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import app.dagger.Factory;
import app.dagger.Provider;
import featureflags.FeatureFlagsRepository;
import kotlinx.coroutines.CoroutineScope;

public final class SubscribeViewModelFactory implements Factory {

    /**
     * Field names do not follow the types get() casts them to. environmentProvider supplies the
     * AnalyticsTracker, subscribeInteractorProvider the SubscribePresenter,
     * productRepositoryProvider the UserRepository, analyticsProvider the FeatureFlagsRepository,
     * accountProvider the BillingRepository, tracerProvider the UpgradePermissionsResolver,
     * configProvider the SubscriptionOfferFactory and useCaseProvider the UpgradeStatusProvider.
     * Change the wiring by position, not by name.
     */
    private final Provider environmentProvider;

    private final Provider schedulerProvider;

    private final Provider subscribeInteractorProvider;

    private final Provider billingProvider;

    private final Provider productRepositoryProvider;

    private final Provider analyticsProvider;

    private final Provider accountProvider;

    private final Provider preferencesProvider;

    private final Provider coroutineScopeProvider;

    private final Provider tracerProvider;

    private final Provider configProvider;

    private final Provider useCaseProvider;

    /**
     * Assignment order here does not matter, but parameter order does: create and the injection
     * wiring pass providers by position, and since all are raw Provider, a swap compiles and fails
     * only at a cast in get().
     */
    public SubscribeViewModelFactory(
            Provider environmentProvider,
            Provider schedulerProvider,
            Provider subscribeInteractorProvider,
            Provider billingProvider,
            Provider productRepositoryProvider,
            Provider analyticsProvider,
            Provider accountProvider,
            Provider preferencesProvider,
            Provider coroutineScopeProvider,
            Provider tracerProvider,
            Provider configProvider,
            Provider useCaseProvider
    ) {
        this.environmentProvider = environmentProvider;
        this.schedulerProvider = schedulerProvider;
        this.subscribeInteractorProvider = subscribeInteractorProvider;
        this.billingProvider = billingProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.accountProvider = accountProvider;
        this.preferencesProvider = preferencesProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.tracerProvider = tracerProvider;
        this.configProvider = configProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Only forwards to the constructor, keeping the argument order.
     */
    public static SubscribeViewModelFactory create(
            Provider environmentProvider,
            Provider schedulerProvider,
            Provider subscribeInteractorProvider,
            Provider billingProvider,
            Provider productRepositoryProvider,
            Provider analyticsProvider,
            Provider accountProvider,
            Provider preferencesProvider,
            Provider coroutineScopeProvider,
            Provider tracerProvider,
            Provider configProvider,
            Provider useCaseProvider
    ) {
        return new SubscribeViewModelFactory(environmentProvider, schedulerProvider, subscribeInteractorProvider, billingProvider, productRepositoryProvider, analyticsProvider, accountProvider, preferencesProvider, coroutineScopeProvider, tracerProvider, configProvider, useCaseProvider);
    }

    /**
     * Parameters also go by position: the one named analytics takes the FeatureFlagsRepository,
     * accountAccessor the UpgradePermissionsResolver, configProvider the SubscriptionOfferFactory
     * and useCase the UpgradeStatusProvider. Each call returns a new SubscriptionPresenter, and
     * callers with ready objects can skip the providers.
     */
    public static SubscriptionPresenter newInstance(
            AnalyticsTracker analyticsTracker,
            BaseSchedulerProvider schedulerProvider,
            SubscribePresenter subscribePresenter,
            BillingManager billingManager,
            UserRepository repository,
            FeatureFlagsRepository analytics,
            BillingRepository billingRepository,
            PreferencesManager preferencesManager,
            CoroutineScope coroutineScope,
            UpgradePermissionsResolver accountAccessor,
            SubscriptionOfferFactory configProvider,
            UpgradeStatusProvider useCase
    ) {
        return new SubscriptionPresenter(
                analyticsTracker,
                schedulerProvider,
                subscribePresenter,
                billingManager,
                repository,
                analytics,
                billingRepository,
                preferencesManager,
                coroutineScope,
                accountAccessor,
                configProvider,
                useCase
        );
    }

    /**
     * Each call reads all twelve providers from first to last and builds a new
     * SubscriptionPresenter. A provider that yields the wrong type throws ClassCastException at
     * its cast, before the constructor runs.
     */
    @Override
    public SubscriptionPresenter get() {
        return newInstance(
                (AnalyticsTracker) environmentProvider.get(),
                (BaseSchedulerProvider) schedulerProvider.get(),
                (SubscribePresenter) subscribeInteractorProvider.get(),
                (BillingManager) billingProvider.get(),
                (UserRepository) productRepositoryProvider.get(),
                (FeatureFlagsRepository) analyticsProvider.get(),
                (BillingRepository) accountProvider.get(),
                (PreferencesManager) preferencesProvider.get(),
                (CoroutineScope) coroutineScopeProvider.get(),
                (UpgradePermissionsResolver) tracerProvider.get(),
                (SubscriptionOfferFactory) configProvider.get(),
                (UpgradeStatusProvider) useCaseProvider.get()
        );
    }
}
