/*
 * Supplies SchedulerProvider objects, which take no dependencies. get builds a new one per call,
 * and create returns one factory shared through a lazily loaded holder class.
 */
package com.fenrenex.app.core.utils.rx.scheduler;

import dagger.internal.Factory;

public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return newInstance();
  }

  public static SchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider newInstance() {
    return new SchedulerProvider();
  }

  private static final class InstanceHolder {
    static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();
  }
}
