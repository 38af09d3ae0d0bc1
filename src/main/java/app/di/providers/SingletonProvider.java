package app.di.providers;

import app.dagger.Factory;

/**
 * Only this factory is a singleton. get() and createHolder() build a new DeepLinkIntentCreator on
 * every call.
 */
public final class SingletonProvider implements Factory<DeepLinkIntentCreator> {
  /**
   * The holder class is not initialised until create() first runs, and JVM class initialisation
   * makes the one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    static final SingletonProvider INSTANCE = new SingletonProvider();
  }

  public static SingletonProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkIntentCreator createHolder() {
    return new DeepLinkIntentCreator();
  }

  @Override
  public DeepLinkIntentCreator get() {
    return createHolder();
  }
}
