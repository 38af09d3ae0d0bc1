/*
 * Supplies the Segment Analytics client that AppModule builds from the Application. Each get()
 * resolves the Application provider and calls the module anew. The factory keeps no reference to
 * any client it returns.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSegmentAnalytics$app_releaseFactory implements Factory<Analytics> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSegmentAnalytics$app_releaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Analytics get() {
    return provideInstance(module, applicationProvider);
  }

  public static Analytics provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched before the module is called, so a failing application provider
    // stops the call before any Analytics work starts.
    return proxyProvideSegmentAnalytics$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideSegmentAnalytics$app_releaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSegmentAnalytics$app_releaseFactory(module, applicationProvider);
  }

  public static Analytics proxyProvideSegmentAnalytics$app_release(AppModule instance,
      Application application) {
    // A null client from the module becomes NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideSegmentAnalytics$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
