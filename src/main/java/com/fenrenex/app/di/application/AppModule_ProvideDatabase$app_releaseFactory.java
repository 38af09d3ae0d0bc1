/*
 * get() hands the module and both providers to provideInstance, which resolves the Application
 * first and the PreferencesManager second, then calls the proxy. The proxy invokes
 * provideDatabase$app_release and throws when it returns null. create builds a factory from the
 * same three pieces, and the proxy can also be called directly with values already in hand.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import com.fenrenex.app.data.database.FenrenexDatabase;
import com.fenrenex.app.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FenrenexDatabase, which the module builds from the Application and the
 * PreferencesManager.
 */
public final class AppModule_ProvideDatabase$app_releaseFactory implements Factory<FenrenexDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Stores references only; the database is not opened or built until get() is called.
   */
  public AppModule_ProvideDatabase$app_releaseFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FenrenexDatabase get() {
    // No database is cached in this class, so each call goes through the module again.
    return provideInstance(module, applicationProvider, preferencesManagerProvider);
  }

  public static FenrenexDatabase provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // Arguments are evaluated left to right, so the Application provider runs before the
    // PreferencesManager provider. A failure in either stops the database from being built.
    return proxyProvideDatabase$app_release(
        module, applicationProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvideDatabase$app_releaseFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvideDatabase$app_releaseFactory(
        module, applicationProvider, preferencesManagerProvider);
  }

  public static FenrenexDatabase proxyProvideDatabase$app_release(
      AppModule instance, Application application, PreferencesManager preferencesManager) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideDatabase$app_release(application, preferencesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
