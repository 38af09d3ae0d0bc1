/*
 * Creates BrowseCategoryPresenter objects for Dagger from an API-service Provider and a scheduler
 * Provider. get() forwards to the static provideInstance, which resolves both Providers and calls
 * the two-argument constructor; create builds the factory itself. newBrowseCategoryPresenter
 * offers the same construction when the caller already holds concrete dependencies.
 */
package com.fenrenex.app.page.composer;

import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseCategoryPresenter_Factory implements Factory<BrowseCategoryPresenter> {
    private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;
    private final Provider<BaseSchedulerProvider> schedulerProvider;

    public BrowseCategoryPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
        this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override // javax.inject.Provider
    public BrowseCategoryPresenter get() {
        return provideInstance(this.fenrenexAPIServiceProvider, this.schedulerProvider);
    }

    public static BrowseCategoryPresenter provideInstance(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
        // The API service is resolved before the scheduler, and each call yields a new presenter.
        return new BrowseCategoryPresenter(fenrenexAPIServiceProvider.get(), schedulerProvider.get());
    }

    public static BrowseCategoryPresenter_Factory create(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
        return new BrowseCategoryPresenter_Factory(fenrenexAPIServiceProvider, schedulerProvider);
    }

    /**
     * Takes resolved values rather than Providers, so no Provider lookup occurs here.
     */
    public static BrowseCategoryPresenter newBrowseCategoryPresenter(FenrenexAPIService fenrenexAPIService, BaseSchedulerProvider schedulerProvider) {
        return new BrowseCategoryPresenter(fenrenexAPIService, schedulerProvider);
    }
}
