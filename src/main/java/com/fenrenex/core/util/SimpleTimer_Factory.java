/*
 * Supplies SimpleTimer with no inputs: create() returns one shared factory kept in a holder class,
 * while every get() builds a new SimpleTimer.
 */
package com.fenrenex.core.util;

import app.dagger.Factory;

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

  private static final class InstanceHolder {
    static final SimpleTimer_Factory INSTANCE = new SimpleTimer_Factory();
  }
}
