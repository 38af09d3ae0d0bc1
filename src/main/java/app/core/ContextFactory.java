/*
 * Returns the Context from the module's provideAppContext. With no inputs to fetch, it holds only
 * the module and calls it on each get.
 */
package app.core;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Preconditions;

public final class ContextFactory implements Factory {
  private final AppModule component;

  public ContextFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provideContext(component);
  }

  public static ContextFactory create(AppModule component) {
    return new ContextFactory(component);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkProvidesNotNull(instance.provideAppContext());
  }
}
