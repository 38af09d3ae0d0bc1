/*
 * Supplies the BaseSchedulerProvider that other factories in this package take as a dependency.
 * The value comes straight from the module's provideBaseSchedulerProvider$app_release. get() and
 * provideInstance only forward the stored module to the proxy.
 */
package com.fenrenex.app.di.application;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseSchedulerProvider$app_releaseFactory
    implements Factory<BaseSchedulerProvider> {
  private final AppModule module;

  public AppModule_ProvideBaseSchedulerProvider$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseSchedulerProvider get() {
    return provideInstance(module);
  }

  public static BaseSchedulerProvider provideInstance(AppModule module) {
    // Whether every consumer shares one scheduler provider depends on the module method or an
    // outer scope, since nothing is stored here.
    return proxyProvideBaseSchedulerProvider$app_release(module);
  }

  public static AppModule_ProvideBaseSchedulerProvider$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideBaseSchedulerProvider$app_releaseFactory(module);
  }

  public static BaseSchedulerProvider proxyProvideBaseSchedulerProvider$app_release(
      AppModule instance) {
    // A null result throws a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        instance.provideBaseSchedulerProvider$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
