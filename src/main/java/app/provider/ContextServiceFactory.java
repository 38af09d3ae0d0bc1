package app.provider;

import Gf.c_2;
import Gf.f_2;

import android.content.Context;

/**
 * Each get() call builds a new ImageUrlBuilder; nothing is cached here.
 */
public final class ContextServiceFactory implements c_2 {
  private final f_2 contextProvider;

  public ContextServiceFactory(f_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(f_2 contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static ImageUrlBuilder newInstance(Context context) {
    return new ImageUrlBuilder(context);
  }

  @Override
  public ImageUrlBuilder get() {
    // A provider yielding a non-Context fails here with ClassCastException.
    return newInstance((Context) contextProvider.get());
  }
}
