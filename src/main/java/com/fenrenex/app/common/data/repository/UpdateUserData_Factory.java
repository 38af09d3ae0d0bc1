/*
 * Dagger factory that builds UpdateUserData around a single dependency, the feature flags
 * repository, which it reads from its provider on each get().
 */
package com.fenrenex.app.common.data.repository;

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserData_Factory implements Factory<UpdateUserData> {
  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  public UpdateUserData_Factory(Provider<FeatureFlagsRepository> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public UpdateUserData get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static UpdateUserData_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsProvider) {
    return new UpdateUserData_Factory(featureFlagsProvider);
  }

  /**
   * Passes the feature flags repository straight into the UpdateUserData constructor, producing a
   * new object on each call.
   */
  public static UpdateUserData newInstance(FeatureFlagsRepository featureFlags) {
    return new UpdateUserData(featureFlags);
  }
}
