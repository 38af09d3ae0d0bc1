/*
 * Produces ApplyVoucherViewModelFactory instances from three providers. create and the constructor
 * only store the providers. Each get call pulls the use case, user repository and feature-flags
 * repository from them, casts each to its type and hands them to newInstance, so every call yields
 * a new object. newInstance can also be called directly when the three dependencies are already at
 * hand.
 */
package app.voucher.inject;

import app.dagger.Factory;
import app.dagger.Provider;

import app.user.UserRepository;

import featureflags.FeatureFlagsRepository;

import voucher.ApplyVoucherUseCase;

public final class ApplyVoucherPresenter_Factory implements Factory {
    private final Provider applyVoucherUseCaseProvider;
    private final Provider userRepositoryProvider;
    private final Provider featureFlagsRepositoryProvider;

    /**
     * Argument order is fixed: the apply-voucher use case, then the user repository, then the
     * feature-flags repository, matching newInstance.
     */
    public ApplyVoucherPresenter_Factory(Provider applyVoucherUseCaseProvider, Provider userRepositoryProvider, Provider featureFlagsRepositoryProvider) {
        this.applyVoucherUseCaseProvider = applyVoucherUseCaseProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    }

    public static ApplyVoucherPresenter_Factory create(Provider applyVoucherUseCaseProvider, Provider userRepositoryProvider, Provider featureFlagsRepositoryProvider) {
        return new ApplyVoucherPresenter_Factory(applyVoucherUseCaseProvider, userRepositoryProvider, featureFlagsRepositoryProvider);
    }

    public static ApplyVoucherViewModelFactory newInstance(ApplyVoucherUseCase applyVoucherUseCase, UserRepository userRepository, FeatureFlagsRepository featureFlagsRepository) {
        return new ApplyVoucherViewModelFactory(applyVoucherUseCase, userRepository, featureFlagsRepository);
    }

    @Override
    public ApplyVoucherViewModelFactory get() {
        // A provider yielding the wrong type fails here with a ClassCastException, not when the
        // factory is constructed.
        return newInstance((ApplyVoucherUseCase) this.applyVoucherUseCaseProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (FeatureFlagsRepository) this.featureFlagsRepositoryProvider.get());
    }
}
