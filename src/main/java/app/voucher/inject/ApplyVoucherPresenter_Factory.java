package app.voucher.inject;

import app.dagger.Factory;
import app.dagger.Provider;

import app.user.UserRepository;

import featureflags.FeatureFlagsRepository;

import voucher.ApplyVoucherUseCase;

public final class ApplyVoucherPresenter_Factory implements Factory {
    private final Provider clientProvider;
    private final Provider repositoryProvider;
    private final Provider trackerProvider;

    /**
     * Argument order is fixed: the api client, then the user repository, then the feature-flags
     * repository, matching newInstance.
     */
    public ApplyVoucherPresenter_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.clientProvider = provider;
        this.repositoryProvider = provider2;
        this.trackerProvider = provider3;
    }

    public static ApplyVoucherPresenter_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new ApplyVoucherPresenter_Factory(provider, provider2, provider3);
    }

    public static ApplyVoucherViewModelFactory newInstance(ApplyVoucherUseCase applyVoucherUseCase, UserRepository userRepository, FeatureFlagsRepository featureFlagsRepository) {
        return new ApplyVoucherViewModelFactory(applyVoucherUseCase, userRepository, featureFlagsRepository);
    }

    @Override
    public ApplyVoucherViewModelFactory get() {
        // Builds a fresh view-model factory on every call. The third provider must yield a
        // FeatureFlagsRepository or the cast throws.
        return newInstance((ApplyVoucherUseCase) this.clientProvider.get(), (UserRepository) this.repositoryProvider.get(), (FeatureFlagsRepository) this.trackerProvider.get());
    }
}
