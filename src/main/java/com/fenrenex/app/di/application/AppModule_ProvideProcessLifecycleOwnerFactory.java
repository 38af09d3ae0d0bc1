/*
 * Supplies a LifecycleOwner from AppModule.provideProcessLifecycleOwner, which takes no
 * dependencies. The factory therefore holds only the module, and get() calls straight through
 * provideInstance to the proxy.
 */
package com.fenrenex.app.di.application;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProcessLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final AppModule module;

  public AppModule_ProvideProcessLifecycleOwnerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideInstance(module);
  }

  public static LifecycleOwner provideInstance(AppModule module) {
    return proxyProvideProcessLifecycleOwner(module);
  }

  public static AppModule_ProvideProcessLifecycleOwnerFactory create(AppModule module) {
    return new AppModule_ProvideProcessLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner proxyProvideProcessLifecycleOwner(AppModule instance) {
    // If the module yields null, checkNotNull throws NullPointerException rather than handing null
    // to the caller.
    return Preconditions.checkNotNull(instance.provideProcessLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
