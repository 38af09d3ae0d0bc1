/*
 * Supplies AlbumsPresenter instances to Dagger, built from an API service, a download service and
 * a scheduler provider. get() forwards the stored Providers to provideInstance, which resolves
 * each one and calls the three-argument constructor. create wraps the Providers in a new factory,
 * while newAlbumsPresenter builds a presenter from values already in hand.
 */
package com.fenrenex.app.page.composer.albums;

import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumsPresenter_Factory implements Factory<AlbumsPresenter> {
    private final Provider<DownloadService> downloadServiceProvider;
    private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;
    private final Provider<BaseSchedulerProvider> schedulerProvider;

    /**
     * Parameter order is API service, download service, scheduler, matching both the constructor
     * of AlbumsPresenter and every static method here.
     */
    public AlbumsPresenter_Factory(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<DownloadService> downloadServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
        this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
        this.downloadServiceProvider = downloadServiceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override // javax.inject.Provider
    public AlbumsPresenter get() {
        return provideInstance(this.fenrenexAPIServiceProvider, this.downloadServiceProvider, this.schedulerProvider);
    }

    public static AlbumsPresenter provideInstance(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<DownloadService> downloadServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
        // Providers are resolved left to right, and a new presenter is built on every call.
        return new AlbumsPresenter(fenrenexAPIServiceProvider.get(), downloadServiceProvider.get(), schedulerProvider.get());
    }

    public static AlbumsPresenter_Factory create(Provider<FenrenexAPIService> fenrenexAPIServiceProvider, Provider<DownloadService> downloadServiceProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
        return new AlbumsPresenter_Factory(fenrenexAPIServiceProvider, downloadServiceProvider, schedulerProvider);
    }

    /**
     * Skips the Providers entirely, so the caller controls the lifetime of each dependency passed
     * in.
     */
    public static AlbumsPresenter newAlbumsPresenter(FenrenexAPIService fenrenexAPIService, DownloadService downloadService, BaseSchedulerProvider schedulerProvider) {
        return new AlbumsPresenter(fenrenexAPIService, downloadService, schedulerProvider);
    }
}
