/*
 * Supplies CoroutinesDispatchers with no inputs: create() returns one shared factory kept in a
 * holder class that is initialized on first use, yet each get() still builds a fresh
 * CoroutinesDispatchers.
 */
package com.fenrenex.core.coroutines;

import app.dagger.Factory;

public final class CoroutinesDispatchers_Factory implements Factory<CoroutinesDispatchers> {
  @Override
  public CoroutinesDispatchers get() {
    return newInstance();
  }

  public static CoroutinesDispatchers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutinesDispatchers newInstance() {
    return new CoroutinesDispatchers();
  }

  private static final class InstanceHolder {
    static final CoroutinesDispatchers_Factory INSTANCE = new CoroutinesDispatchers_Factory();
  }
}
