/*
 * Builds ActiveSubscriptionPresenter objects from six providers covering analytics, billing, the
 * user repository, schedulers, the lossless price use case and money formatting. create only
 * stores the providers. get resolves each of them once and passes the six values to newInstance,
 * which calls the presenter constructor in a fixed order.
 */
package app.inject.subscription;

import app.dagger.Factory;
import app.dagger.Provider;

import app.device.AnalyticsTracker;
import app.premium.dialogs.LosslessPriceUseCase;
import app.user.UserRepository;

import billing2.BillingRepository;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.MoneyFormatter;
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionPresenter;

public final class ActiveSubscriptionPresenterFactory implements Factory<ActiveSubscriptionPresenter> {
    /**
     * The six provider fields are set once in the constructor and read again on each get call.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<BillingRepository> billingRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<BaseSchedulerProvider> schedulerProviderProvider;

    private final Provider<LosslessPriceUseCase> losslessPriceUseCaseProvider;

    private final Provider<MoneyFormatter> moneyFormatterProvider;

    public ActiveSubscriptionPresenterFactory(
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BillingRepository> billingRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BaseSchedulerProvider> schedulerProviderProvider,
            Provider<LosslessPriceUseCase> losslessPriceUseCaseProvider,
            Provider<MoneyFormatter> moneyFormatterProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.losslessPriceUseCaseProvider = losslessPriceUseCaseProvider;
        this.moneyFormatterProvider = moneyFormatterProvider;
    }

    /**
     * Providers are read in declaration order, so a single call makes six provider lookups and
     * returns one new presenter.
     */
    @Override
    public ActiveSubscriptionPresenter get() {
        return newInstance(
                analyticsTrackerProvider.get(),
                billingRepositoryProvider.get(),
                userRepositoryProvider.get(),
                schedulerProviderProvider.get(),
                losslessPriceUseCaseProvider.get(),
                moneyFormatterProvider.get());
    }

    /**
     * Builds the factory without touching any provider, so a provider that throws does so only
     * later, in get.
     */
    public static ActiveSubscriptionPresenterFactory create(
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BillingRepository> billingRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BaseSchedulerProvider> schedulerProviderProvider,
            Provider<LosslessPriceUseCase> losslessPriceUseCaseProvider,
            Provider<MoneyFormatter> moneyFormatterProvider) {
        return new ActiveSubscriptionPresenterFactory(
                analyticsTrackerProvider,
                billingRepositoryProvider,
                userRepositoryProvider,
                schedulerProviderProvider,
                losslessPriceUseCaseProvider,
                moneyFormatterProvider);
    }

    /**
     * Lets a caller with ready-made dependencies skip the providers. The argument order must stay
     * in step with the constructor: tracker, billing, user, scheduler, lossless price, money
     * formatter.
     */
    public static ActiveSubscriptionPresenter newInstance(
            AnalyticsTracker analyticsTracker,
            BillingRepository billingRepository,
            UserRepository userRepository,
            BaseSchedulerProvider schedulerProvider,
            LosslessPriceUseCase losslessPriceUseCase,
            MoneyFormatter moneyFormatter) {
        return new ActiveSubscriptionPresenter(analyticsTracker, billingRepository, userRepository, schedulerProvider,
                losslessPriceUseCase, moneyFormatter);
    }
}
