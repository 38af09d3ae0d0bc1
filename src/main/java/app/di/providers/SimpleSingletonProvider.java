/*
 * Only the factory is a shared instance, created lazily by InstanceHolder on the first create();
 * createInstance() and get() build a new UriSanitizer every time.
 */
package app.di.providers;

import app.dagger.Factory;

public final class SimpleSingletonProvider implements Factory<UriSanitizer> {
  private static final class InstanceHolder {
    static final SimpleSingletonProvider INSTANCE = new SimpleSingletonProvider();
  }

  public static SimpleSingletonProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriSanitizer createInstance() {
    return new UriSanitizer();
  }

  @Override
  public UriSanitizer get() {
    return createInstance();
  }
}
