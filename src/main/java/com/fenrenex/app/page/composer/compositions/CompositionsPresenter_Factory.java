/*
 * Builds CompositionsPresenter instances from an API service and a scheduler provider. It can
 * build them lazily, with create wrapping the providers and get resolving them, or directly from
 * ready values through newCompositionsPresenter.
 */
package com.fenrenex.app.page.composer.compositions;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionsPresenter_Factory implements Factory<CompositionsPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public CompositionsPresenter_Factory(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  /**
   * Each call constructs a new presenter and asks both providers for their values at that moment;
   * whether those values are shared objects is up to the providers.
   */
  @Override
  public CompositionsPresenter get() {
    return provideInstance(fenrenexAPIServiceProvider, baseSchedulerProvider);
  }

  /**
   * Providers are read in constructor parameter order, API service first and scheduler second, so
   * any change to the constructor's parameters must be mirrored here.
   */
  public static CompositionsPresenter provideInstance(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new CompositionsPresenter(fenrenexAPIServiceProvider.get(), baseSchedulerProvider.get());
  }

  public static CompositionsPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new CompositionsPresenter_Factory(fenrenexAPIServiceProvider, baseSchedulerProvider);
  }

  public static CompositionsPresenter newCompositionsPresenter(
      FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider) {
    return new CompositionsPresenter(fenrenexAPIService, schedulerProvider);
  }
}
