/*
 * Builds a DownloadPresenter from four providers: a scheduler, a DownloadToggleContract, an
 * online-check use case and an error reporter. get() resolves and casts each in constructor order
 * and hands them to newInstance, which calls the constructor, so each call returns a new
 * presenter.
 */
package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.capacitor3.CapacitorErrorReporter;
import app.download2.DownloadToggleContract;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;

public final class OfflineSyncPresenterFactory implements Factory {
    private final Provider downloadController;
    private final Provider errorReporter;
    private final Provider isDeviceOnlineUseCase;
    private final Provider schedulerProvider;

    /**
     * The fields are declared alphabetically, but only this parameter order and the matching order
     * in get() decide which provider feeds which constructor argument.
     */
    public OfflineSyncPresenterFactory(Provider schedulerProvider, Provider downloadController, Provider isDeviceOnlineUseCase, Provider errorReporter) {
        this.schedulerProvider = schedulerProvider;
        this.downloadController = downloadController;
        this.isDeviceOnlineUseCase = isDeviceOnlineUseCase;
        this.errorReporter = errorReporter;
    }

    /**
     * The parameter order is scheduler, download controller, online check, error reporter. All
     * four are Provider, so a swapped call still compiles.
     */
    public static OfflineSyncPresenterFactory create(Provider schedulerProvider, Provider downloadController, Provider isDeviceOnlineUseCase, Provider errorReporter) {
        return new OfflineSyncPresenterFactory(schedulerProvider, downloadController, isDeviceOnlineUseCase, errorReporter);
    }

    /**
     * Takes ready instances, so a caller that holds them can build a presenter with no providers;
     * get() routes through it so both paths share one constructor call.
     */
    public static DownloadPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, DownloadToggleContract controller, IsDeviceOnlineUseCase deviceOnlineUseCase, CapacitorErrorReporter reporter) {
        return new DownloadPresenter(baseSchedulerProvider, controller, deviceOnlineUseCase, reporter);
    }

    @Override
    public DownloadPresenter get() {
        // A provider that returns the wrong type fails here with ClassCastException, and the
        // providers to its right are never asked.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (DownloadToggleContract)this.downloadController.get(), (IsDeviceOnlineUseCase)this.isDeviceOnlineUseCase.get(), (CapacitorErrorReporter)this.errorReporter.get());
    }
}
