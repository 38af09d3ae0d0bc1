/*
 * The factory itself is a lazily created singleton inside InstanceHolder, yet get() and
 * createInstance() build a new CastEventBus on each call.
 */
package app.di.modules;

import app.dagger.Factory;

public final class SingletonProvider implements Factory<CastEventBus> {
  private static final class InstanceHolder {
    static final SingletonProvider INSTANCE = new SingletonProvider();
  }

  public static SingletonProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static CastEventBus createInstance() {
    return new CastEventBus();
  }

  @Override
  public CastEventBus get() {
    return createInstance();
  }
}
