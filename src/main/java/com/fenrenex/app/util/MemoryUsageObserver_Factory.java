/*
 * Supplies MemoryUsageObserver objects, each built with a BaseSchedulerProvider taken from the
 * injected provider when the observer is created. get delegates to the static provideInstance;
 * create returns a factory around a provider, and newMemoryUsageObserver builds an observer
 * directly from a scheduler provider.
 */
package com.fenrenex.app.util;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemoryUsageObserver_Factory implements Factory<MemoryUsageObserver> {
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public MemoryUsageObserver_Factory(Provider<BaseSchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MemoryUsageObserver get() {
    return provideInstance(schedulerProvider);
  }

  /**
   * Nothing is cached, so two calls build two separate observers.
   */
  public static MemoryUsageObserver provideInstance(
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new MemoryUsageObserver(schedulerProvider.get());
  }

  public static MemoryUsageObserver_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new MemoryUsageObserver_Factory(schedulerProvider);
  }

  public static MemoryUsageObserver newMemoryUsageObserver(BaseSchedulerProvider schedulerProvider) {
    return new MemoryUsageObserver(schedulerProvider);
  }
}
