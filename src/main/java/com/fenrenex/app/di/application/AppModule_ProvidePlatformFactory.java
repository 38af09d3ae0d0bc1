/*
 * Supplies a Platform that AppModule builds from the application Context. get() resolves the
 * Context on every call and asks the module again, so the factory itself keeps no instance. create
 * and the constructor only store the module and the provider.
 */
package com.fenrenex.app.di.application;

import android.content.Context;

import com.fenrenex.app.common.Platform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePlatformFactory implements Factory<Platform> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvidePlatformFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Platform get() {
    return provideInstance(module, appContextProvider);
  }

  public static Platform provideInstance(AppModule module,
      Provider<Context> appContextProvider) {
    return proxyProvidePlatform(module, appContextProvider.get());
  }

  public static AppModule_ProvidePlatformFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvidePlatformFactory(module, appContextProvider);
  }

  public static Platform proxyProvidePlatform(AppModule instance, Context appContext) {
    // The module must return a Platform; a null result ends in NullPointerException from
    // checkNotNull.
    return Preconditions.checkNotNull(instance.providePlatform(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
