/*
 * Supplies the Context returned by AppModule.provideAppContext, checked by
 * checkNotNullFromProvides. Unlike its neighbours it needs no other dependency, so the module is
 * its only state.
 */
package app.di2;

import android.content.Context;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextProvider create(AppModule module) {
    return new ContextProvider(module);
  }

  public static Context provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAppContext());
  }
}
