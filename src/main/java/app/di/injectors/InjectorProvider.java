package app.di.injectors;

import app.dagger.Factory;

/**
 * Despite the holder singleton, get() returns a new ShareableFactory every time. Only this factory
 * is shared.
 */
public final class InjectorProvider implements Factory<Shareable.ShareableFactory> {
  private static final class InstanceHolder {
    static final InjectorProvider INSTANCE = new InjectorProvider();
  }

  public static InjectorProvider get4() {
    return InstanceHolder.INSTANCE;
  }

  public static Shareable.ShareableFactory createInjector() {
    return new Shareable.ShareableFactory();
  }

  @Override
  public Shareable.ShareableFactory get() {
    return createInjector();
  }
}
