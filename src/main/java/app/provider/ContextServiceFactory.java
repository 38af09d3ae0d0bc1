/*
 * Creates an ImageUrlBuilder from an Android Context. Each get call asks the context provider for
 * a value and passes it to newInstance; create merely wraps the provider.
 */
package app.provider;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class ContextServiceFactory implements Factory {
  private final Provider contextProvider;

  public ContextServiceFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static ImageUrlBuilder newInstance(Context context) {
    return new ImageUrlBuilder(context);
  }

  @Override
  public ImageUrlBuilder get() {
    return newInstance((Context) contextProvider.get());
  }
}
