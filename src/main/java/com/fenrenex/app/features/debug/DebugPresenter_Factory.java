/*
 * Produces DebugPresenter instances from three dependencies: the API service, a scheduler provider
 * and the app config repository. get() takes one value from each stored provider and passes them
 * in that order to newInstance, which calls the presenter's constructor. create is a static
 * shortcut for building the factory itself.
 */
package com.fenrenex.app.features.debug;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository;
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

  /**
   * Each call constructs a new presenter. The dependencies it receives may still be shared,
   * depending on what the three providers return.
   */
  @Override
  public DebugPresenter get() {
    return newInstance(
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

  /**
   * The schedulerProvider parameter here is a BaseSchedulerProvider value that goes straight to
   * the constructor, not a javax Provider, even though it has the same name as the field.
   */
  public static DebugPresenter newInstance(
      FenrenexAPIService fenrenexAPIService,
      BaseSchedulerProvider schedulerProvider,
      AppConfigRepository appConfigRepository) {
    return new DebugPresenter(fenrenexAPIService, schedulerProvider, appConfigRepository);
  }
}
