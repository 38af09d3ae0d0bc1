/*
 * Creates AssertionsProvider objects: each get() asks the stored provider for a
 * BuildConfigProvider and passes it to newInstance, which builds a new AssertionsProvider around
 * it.
 */
package com.fenrenex.core.util;

import app.dagger.Factory;
import app.dagger.Provider;

public final class AssertionsProvider_Factory implements Factory<AssertionsProvider> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public AssertionsProvider_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public AssertionsProvider get() {
    return newInstance(buildConfigProvider.get());
  }

  /**
   * Works the same as calling the constructor; each call returns a separate factory, not a shared
   * one.
   */
  public static AssertionsProvider_Factory create(Provider<BuildConfigProvider> buildConfigProvider) {
    return new AssertionsProvider_Factory(buildConfigProvider);
  }

  public static AssertionsProvider newInstance(BuildConfigProvider buildConfigProvider) {
    return new AssertionsProvider(buildConfigProvider);
  }
}
