/*
 * Supplies SchedulerProvider with no inputs: create() returns a single shared factory from a
 * holder class that is initialized on first use, while every get() constructs a new
 * SchedulerProvider.
 */
package com.fenrenex.core.rxJava.scheduler;

import app.dagger.Factory;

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
