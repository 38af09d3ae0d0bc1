/*
 * Builds CompositionsPresenter objects from two providers, one for the API service and one for
 * schedulers. get() resolves both providers and hands the results to newInstance, while create
 * wraps providers that already exist and newInstance builds a presenter from values already in
 * hand.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionsPresenter_Factory implements Factory<CompositionsPresenter> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public CompositionsPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public CompositionsPresenter get() {
    // Arguments are resolved left to right, API service first, and the factory keeps no instance,
    // so every get() constructs a new presenter.
    return newInstance(fenrenexAPIServiceProvider.get(), baseSchedulerProvider.get());
  }

  public static CompositionsPresenter_Factory create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    return new CompositionsPresenter_Factory(fenrenexAPIServiceProvider, baseSchedulerProvider);
  }

  public static CompositionsPresenter newInstance(FenrenexAPIService fenrenexAPIService,
      BaseSchedulerProvider baseSchedulerProvider) {
    return new CompositionsPresenter(fenrenexAPIService, baseSchedulerProvider);
  }
}
