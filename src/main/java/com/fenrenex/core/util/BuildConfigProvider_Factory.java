/*
 * Creates BuildConfigProvider objects: each get() takes a BuildConfig from the stored provider and
 * passes it to newInstance, which wraps it in a new BuildConfigProvider.
 */
package com.fenrenex.core.util;

import app.dagger.Factory;
import app.dagger.Provider;

public final class BuildConfigProvider_Factory implements Factory<BuildConfigProvider> {
  private final Provider<BuildConfig> buildConfigProvider;

  public BuildConfigProvider_Factory(Provider<BuildConfig> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public BuildConfigProvider get() {
    return newInstance(buildConfigProvider.get());
  }

  public static BuildConfigProvider_Factory create(Provider<BuildConfig> buildConfigProvider) {
    return new BuildConfigProvider_Factory(buildConfigProvider);
  }

  /**
   * Callers that already have a BuildConfig can use this directly and skip the provider.
   */
  public static BuildConfigProvider newInstance(BuildConfig buildConfig) {
    return new BuildConfigProvider(buildConfig);
  }
}
