/*
 * Produces AdStrategy instances from a FeatureFlagsRepository and a BaseSchedulerProvider. The two
 * providers are stored when the factory is created and only read inside provideInstance, which
 * get() calls; each call resolves both and constructs a new AdStrategy. create() is the static way
 * to build the factory, and newAdStrategy() constructs directly from resolved values.
 */
package com.fenrenex.app.ads;

import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdStrategy_Factory implements Factory<AdStrategy> {
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulersProvider;

  public AdStrategy_Factory(Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdStrategy get() {
    return provideInstance(featureFlagsRepositoryProvider, schedulersProvider);
  }

  public static AdStrategy provideInstance(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    // The feature flag repository is resolved before the scheduler provider because arguments are
    // evaluated left to right.
    return new AdStrategy(featureFlagsRepositoryProvider.get(), schedulersProvider.get());
  }

  public static AdStrategy_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulersProvider) {
    return new AdStrategy_Factory(featureFlagsRepositoryProvider, schedulersProvider);
  }

  /**
   * Direct construction path with no providers involved, for callers that already hold both
   * dependencies.
   */
  public static AdStrategy newAdStrategy(FeatureFlagsRepository featureFlagsRepository,
      BaseSchedulerProvider schedulers) {
    return new AdStrategy(featureFlagsRepository, schedulers);
  }
}
