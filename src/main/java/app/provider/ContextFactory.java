/*
 * Creates a ConnectivityObserver from an Android Context. Each get call asks the context provider
 * for a value and passes it to newInstance; create merely wraps the provider.
 */
package app.provider;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class ContextFactory implements Factory {
  private final Provider contextProvider;

  public ContextFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static ConnectivityObserver newInstance(Context context) {
    return new ConnectivityObserver(context);
  }

  @Override
  public ConnectivityObserver get() {
    return newInstance((Context) contextProvider.get());
  }
}
