package app.di2;

import android.content.Context;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;

/**
 * Exposes the Context from AppModule. It has no upstream provider, so get() only calls
 * provideContext and passes the result through checkNotNullFromProvides.
 */
public final class ContextProvider implements Factory<Context> {
  private final AppModule component;

  public ContextProvider(AppModule component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provideInstance(component);
  }

  public static ContextProvider create(AppModule component) {
    return new ContextProvider(component);
  }

  public static Context provideInstance(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideAppContext());
  }
}
