/*
 * Supplies a Locale from AppModule, which derives it from the Application that the application
 * provider yields. get() goes through provideInstance, which resolves the Application and hands it
 * to the static proxy method. Each call repeats both steps, since nothing is cached here.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideLocale$app_releaseFactory implements Factory<Locale> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideLocale$app_releaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Locale get() {
    return provideInstance(module, applicationProvider);
  }

  public static Locale provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideLocale$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideLocale$app_releaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideLocale$app_releaseFactory(module, applicationProvider);
  }

  public static Locale proxyProvideLocale$app_release(AppModule instance, Application application) {
    // A null Locale from the module raises NullPointerException here instead of reaching injected
    // code.
    return Preconditions.checkNotNull(instance.provideLocale$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
