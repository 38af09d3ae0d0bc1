/*
 * Supplies the library DownloadManager imported here, not the platform one, by passing the
 * Application from the stored provider to the module's provideDownloadManager$app_release. get()
 * forwards to provideInstance, which resolves the Application and calls the proxy.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import com.novoda.downloadmanager.lib.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadManager$app_releaseFactory
    implements Factory<DownloadManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDownloadManager$app_releaseFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static DownloadManager provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // The Application provider is queried on every call, and no DownloadManager is kept between
    // calls in this class.
    return proxyProvideDownloadManager$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideDownloadManager$app_releaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideDownloadManager$app_releaseFactory(module, applicationProvider);
  }

  public static DownloadManager proxyProvideDownloadManager$app_release(
      AppModule instance, Application application) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideDownloadManager$app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
