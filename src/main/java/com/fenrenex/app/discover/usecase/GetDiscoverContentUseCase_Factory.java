/*
 * Builds GetDiscoverContentUseCase from a FeatureFlagsRepository and a FenrenexAPIService. get()
 * resolves both through their providers each time and returns a new use case, while
 * newGetDiscoverContentUseCase takes the two values as they are.
 */
package com.fenrenex.app.discover.usecase;

import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.network.FenrenexAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDiscoverContentUseCase_Factory implements Factory<GetDiscoverContentUseCase> {
	private final Provider<FeatureFlagsRepository> featureFlagsProvider;
	private final Provider<FenrenexAPIService> apiServiceProvider;

	public GetDiscoverContentUseCase_Factory(Provider<FeatureFlagsRepository> featureFlagsProvider, Provider<FenrenexAPIService> apiServiceProvider) {
		this.featureFlagsProvider = featureFlagsProvider;
		this.apiServiceProvider = apiServiceProvider;
	}

	public GetDiscoverContentUseCase get() {
		return provideInstance(this.featureFlagsProvider, this.apiServiceProvider);
	}

	public static GetDiscoverContentUseCase provideInstance(Provider<FeatureFlagsRepository> featureFlagsProvider, Provider<FenrenexAPIService> apiServiceProvider) {
		// The feature flags provider is called before the API service provider, matching the
		// constructor's parameter order; a failure in the first means the second is never asked.
		return new GetDiscoverContentUseCase(featureFlagsProvider.get(), apiServiceProvider.get());
	}

	/**
	 * Keeps the two providers without calling them; nothing is resolved until get().
	 */
	public static GetDiscoverContentUseCase_Factory create(Provider<FeatureFlagsRepository> featureFlagsProvider, Provider<FenrenexAPIService> apiServiceProvider) {
		return new GetDiscoverContentUseCase_Factory(featureFlagsProvider, apiServiceProvider);
	}

	public static GetDiscoverContentUseCase newGetDiscoverContentUseCase(FeatureFlagsRepository featureFlagsRepository, FenrenexAPIService apiService) {
		return new GetDiscoverContentUseCase(featureFlagsRepository, apiService);
	}
}
