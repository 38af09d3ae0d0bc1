/*
 * Creates ViewAllByCategoryPresenter objects from providers of the API service and the scheduler
 * provider. get() and provideInstance resolve both providers on each call and return a new
 * presenter. create wraps the providers, and newViewAllByCategoryPresenter builds a presenter from
 * resolved values.
 */
package com.fenrenex.app.page.viewall;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewAllByCategoryPresenter_Factory implements Factory<ViewAllByCategoryPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public ViewAllByCategoryPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public ViewAllByCategoryPresenter get() {
    return provideInstance(fenrenexAPIServiceProvider, baseSchedulerProvider);
  }

  /**
   * The API service is passed first and the scheduler second, matching the presenter's
   * two-argument constructor; both providers are asked again on every call.
   */
  public static ViewAllByCategoryPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new ViewAllByCategoryPresenter(
        fenrenexAPIServiceProvider.get(), baseSchedulerProvider.get());
  }

  public static ViewAllByCategoryPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new ViewAllByCategoryPresenter_Factory(
        fenrenexAPIServiceProvider, baseSchedulerProvider);
  }

  /**
   * Skips the providers and passes the given instances to the constructor as they are.
   */
  public static ViewAllByCategoryPresenter newViewAllByCategoryPresenter(
      FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider baseSchedulerProvider) {
    return new ViewAllByCategoryPresenter(fenrenexAPIService, baseSchedulerProvider);
  }
}
