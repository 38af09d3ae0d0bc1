/*
 * Builds SimpleTimer objects, which take no dependencies, so one shared factory instance serves
 * every caller.
 */
package com.fenrenex.app.util;

import dagger.internal.Factory;

public final class SimpleTimer_Factory implements Factory<SimpleTimer> {
  private static final SimpleTimer_Factory INSTANCE = new SimpleTimer_Factory();

  @Override
  public SimpleTimer get() {
    return provideInstance();
  }

  public static SimpleTimer provideInstance() {
    return new SimpleTimer();
  }

  /**
   * Returns the shared INSTANCE instead of allocating a new factory on each call.
   */
  public static SimpleTimer_Factory create() {
    return INSTANCE;
  }

  public static SimpleTimer newSimpleTimer() {
    return new SimpleTimer();
  }
}
