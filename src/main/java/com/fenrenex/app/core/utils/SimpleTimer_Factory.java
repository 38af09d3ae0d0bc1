/*
 * Supplies SimpleTimer objects, which take no dependencies. get returns a new timer on each call,
 * while create returns one shared factory.
 */
package com.fenrenex.app.core.utils;

import dagger.internal.Factory;

public final class SimpleTimer_Factory implements Factory<SimpleTimer> {
  @Override
  public SimpleTimer get() {
    return newInstance();
  }

  public static SimpleTimer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleTimer newInstance() {
    return new SimpleTimer();
  }

  /**
   * This holder class is loaded only when INSTANCE is first read, so the shared factory is created
   * lazily and once.
   */
  private static final class InstanceHolder {
    static final SimpleTimer_Factory INSTANCE = new SimpleTimer_Factory();
  }
}
