/*
 * Supplies the application Context from the AppModule with no other dependencies. get() calls
 * provideInstance, which calls the proxy, which calls provideApplicationContext$app_release.
 */
package com.fenrenex.app.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContext$app_releaseFactory
    implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideApplicationContext$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvideApplicationContext$app_release(module);
  }

  public static AppModule_ProvideApplicationContext$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContext$app_releaseFactory(module);
  }

  public static Context proxyProvideApplicationContext$app_release(AppModule instance) {
    // Preconditions.checkNotNull throws with this message if the module returns null, so consumers
    // of this factory receive a non-null Context.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
