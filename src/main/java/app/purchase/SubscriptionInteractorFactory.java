/*
 * Builds SubscribePresenter instances from ten injected dependencies. The constructor or create
 * keeps one Provider per dependency. get() reads each provider, casts its value to the type at the
 * same position in newInstance, and passes the values to the SubscribePresenter constructor in
 * that order. The resulting SubscribePresenter is one of the inputs that
 * SubscribeViewModelFactory's newInstance takes.
 */
package app.purchase;

import app.billing.BillingFlowLauncher;
import app.billing.BillingQueryUseCase;
import app.billing.CheapestOfferFinder;
import app.device.AnalyticsTracker;
import app.user.UserRepository;
import billing2.BillingApi;
import billing2.BillingRepository;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.features.subscriptions.subscribe.SubscribePresenter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import app.dagger.Factory;
import app.dagger.Provider;
import featureflags.FeatureFlagsRepository;

public final class SubscriptionInteractorFactory implements Factory {

    /**
     * Field names do not follow the types get() casts them to. billingProvider supplies the
     * BillingApi, accountProvider the BillingRepository, repositoryProvider the UserRepository,
     * environmentProvider the AnalyticsTracker, analyticsProvider the FeatureFlagsRepository,
     * useCaseProvider the BillingFlowLauncher, configProvider the CheapestOfferFinder and
     * tracerProvider the BillingQueryUseCase.
     */
    private final Provider billingProvider;

    private final Provider schedulerProvider;

    private final Provider accountProvider;

    private final Provider repositoryProvider;

    private final Provider environmentProvider;

    private final Provider preferencesProvider;

    private final Provider analyticsProvider;

    private final Provider useCaseProvider;

    private final Provider configProvider;

    private final Provider tracerProvider;

    /**
     * Parameter order is what create and the injection wiring depend on. Since every parameter is
     * a raw Provider, swapping two of different types still compiles but fails at the casts in
     * get().
     */
    public SubscriptionInteractorFactory(
            Provider billingProvider,
            Provider schedulerProvider,
            Provider accountProvider,
            Provider repositoryProvider,
            Provider environmentProvider,
            Provider preferencesProvider,
            Provider analyticsProvider,
            Provider useCaseProvider,
            Provider configProvider,
            Provider tracerProvider
    ) {
        this.billingProvider = billingProvider;
        this.schedulerProvider = schedulerProvider;
        this.accountProvider = accountProvider;
        this.repositoryProvider = repositoryProvider;
        this.environmentProvider = environmentProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.useCaseProvider = useCaseProvider;
        this.configProvider = configProvider;
        this.tracerProvider = tracerProvider;
    }

    /**
     * Only forwards to the constructor, keeping the argument order.
     */
    public static SubscriptionInteractorFactory create(
            Provider billingProvider,
            Provider schedulerProvider,
            Provider accountProvider,
            Provider repositoryProvider,
            Provider environmentProvider,
            Provider preferencesProvider,
            Provider analyticsProvider,
            Provider useCaseProvider,
            Provider configProvider,
            Provider tracerProvider
    ) {
        return new SubscriptionInteractorFactory(billingProvider, schedulerProvider, accountProvider, repositoryProvider, environmentProvider, preferencesProvider, analyticsProvider, useCaseProvider, configProvider, tracerProvider);
    }

    /**
     * Parameter names also differ from their types: billingClientLifecycle is the BillingApi,
     * accountProvider the BillingRepository, appAnalyticsTrackerImpl the AnalyticsTracker, useCase
     * the BillingFlowLauncher, configProvider the CheapestOfferFinder and tracer the
     * BillingQueryUseCase. Each call returns a new SubscribePresenter.
     */
    public static SubscribePresenter newInstance(
            BillingApi billingClientLifecycle,
            BaseSchedulerProvider schedulerProvider,
            BillingRepository accountProvider,
            UserRepository userRepository,
            AnalyticsTracker appAnalyticsTrackerImpl,
            PreferencesManager preferencesManager,
            FeatureFlagsRepository analytics,
            BillingFlowLauncher useCase,
            CheapestOfferFinder configProvider,
            BillingQueryUseCase tracer
    ) {
        return new SubscribePresenter(
                billingClientLifecycle,
                schedulerProvider,
                accountProvider,
                userRepository,
                appAnalyticsTrackerImpl,
                preferencesManager,
                analytics,
                useCase,
                configProvider,
                tracer
        );
    }

    /**
     * Each call reads all ten providers in order and builds a new SubscribePresenter. A provider
     * that yields the wrong type throws ClassCastException at its cast, before the constructor
     * runs.
     */
    @Override
    public SubscribePresenter get() {
        return newInstance(
                (BillingApi) billingProvider.get(),
                (BaseSchedulerProvider) schedulerProvider.get(),
                (BillingRepository) accountProvider.get(),
                (UserRepository) repositoryProvider.get(),
                (AnalyticsTracker) environmentProvider.get(),
                (PreferencesManager) preferencesProvider.get(),
                (FeatureFlagsRepository) analyticsProvider.get(),
                (BillingFlowLauncher) useCaseProvider.get(),
                (CheapestOfferFinder) configProvider.get(),
                (BillingQueryUseCase) tracerProvider.get()
        );
    }
}
