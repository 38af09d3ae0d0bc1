/*
 * Supplies the Application held by the AppModule. get() goes through provideInstance to the proxy,
 * which calls the module's provideApplication$app_release and throws instead of returning null. No
 * providers are taken, since the module alone yields the value.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplication$app_releaseFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplication$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(AppModule module) {
    return proxyProvideApplication$app_release(module);
  }

  public static AppModule_ProvideApplication$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideApplication$app_releaseFactory(module);
  }

  public static Application proxyProvideApplication$app_release(AppModule instance) {
    // A null from the module fails here, at the point of request, rather than later inside a
    // consumer.
    return Preconditions.checkNotNull(
        instance.provideApplication$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
