package app.provider;

import Gf.c_2;
import Gf.f_2;

import android.content.Context;

/**
 * Each get() call builds a new ConnectivityObserver; nothing is cached here.
 */
public final class ContextFactory implements c_2 {
  private final f_2 contextProvider;

  public ContextFactory(f_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(f_2 contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static ConnectivityObserver newInstance(Context context) {
    return new ConnectivityObserver(context);
  }

  @Override
  public ConnectivityObserver get() {
    // A provider yielding a non-Context fails here with ClassCastException.
    return newInstance((Context) contextProvider.get());
  }
}
