/*
 * Builds DebugPresenter objects from three providers: an API service, a scheduler provider and an
 * app config repository. get() hands the stored providers to the static provideInstance, which
 * pulls one value from each and calls the constructor. create wraps the providers in a factory.
 * newDebugPresenter skips providers when the caller already holds the three values.
 */
package com.fenrenex.app.debug;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.remoteconfig.AppConfigRepository;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugPresenter_Factory implements Factory<DebugPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public DebugPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public DebugPresenter get() {
    // Nothing is cached in this class, so every call constructs a fresh DebugPresenter.
    return provideInstance(
        fenrenexAPIServiceProvider, schedulerProvider, appConfigRepositoryProvider);
  }

  public static DebugPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    // Arguments are evaluated left to right: the API service provider is queried first, then the
    // scheduler, then the config repository. If a provider throws, construction stops before the
    // later providers run.
    return new DebugPresenter(
        fenrenexAPIServiceProvider.get(),
        schedulerProvider.get(),
        appConfigRepositoryProvider.get());
  }

  public static DebugPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new DebugPresenter_Factory(
        fenrenexAPIServiceProvider, schedulerProvider, appConfigRepositoryProvider);
  }

  public static DebugPresenter newDebugPresenter(
      FenrenexAPIService fenrenexAPIService,
      BaseSchedulerProvider schedulerProvider,
      AppConfigRepository appConfigRepository) {
    // Takes the same three values in the constructor's order, for callers that resolve
    // dependencies themselves.
    return new DebugPresenter(fenrenexAPIService, schedulerProvider, appConfigRepository);
  }
}
