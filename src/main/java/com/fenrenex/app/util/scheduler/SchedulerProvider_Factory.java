/*
 * Supplies SchedulerProvider objects that need no dependencies; one static factory is reused, yet
 * each get call constructs a new SchedulerProvider.
 */
package com.fenrenex.app.util.scheduler;

import dagger.internal.Factory;

public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {
  /**
   * The factory holds no state, so create can return this one eagerly built instance.
   */
  private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();

  @Override
  public SchedulerProvider get() {
    return provideInstance();
  }

  public static SchedulerProvider provideInstance() {
    return new SchedulerProvider();
  }

  public static SchedulerProvider_Factory create() {
    return INSTANCE;
  }

  public static SchedulerProvider newSchedulerProvider() {
    return new SchedulerProvider();
  }
}
