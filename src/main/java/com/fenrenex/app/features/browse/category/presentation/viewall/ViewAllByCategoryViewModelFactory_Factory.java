/*
 * Builds ViewAllByCategoryViewModelFactory objects from a provider for the API service and a
 * provider for schedulers. get() resolves both, API service first, and passes them to newInstance,
 * while create wraps providers that already exist and newInstance builds from values already
 * resolved. No instance is kept, so each get() returns a new factory.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewAllByCategoryViewModelFactory_Factory implements Factory<ViewAllByCategoryViewModelFactory> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public ViewAllByCategoryViewModelFactory_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public ViewAllByCategoryViewModelFactory get() {
    return newInstance(fenrenexAPIServiceProvider.get(), baseSchedulerProvider.get());
  }

  public static ViewAllByCategoryViewModelFactory_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new ViewAllByCategoryViewModelFactory_Factory(fenrenexAPIServiceProvider, baseSchedulerProvider);
  }

  /**
   * Callers that already hold the service and the scheduler provider can use this to skip the
   * Provider wrappers.
   */
  public static ViewAllByCategoryViewModelFactory newInstance(
      FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider baseSchedulerProvider) {
    return new ViewAllByCategoryViewModelFactory(fenrenexAPIService, baseSchedulerProvider);
  }
}
