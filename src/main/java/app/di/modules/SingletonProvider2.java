/*
 * Only the factory object is shared, created on the first create() through InstanceHolder; get()
 * and createInstance() return a new CastStatusCache on every call.
 */
package app.di.modules;

import app.dagger.Factory;

public final class SingletonProvider2 implements Factory<CastStatusCache> {
  private static final class InstanceHolder {
    static final SingletonProvider2 INSTANCE = new SingletonProvider2();
  }

  public static SingletonProvider2 create() {
    return InstanceHolder.INSTANCE;
  }

  public static CastStatusCache createInstance() {
    return new CastStatusCache();
  }

  @Override
  public CastStatusCache get() {
    return createInstance();
  }
}
