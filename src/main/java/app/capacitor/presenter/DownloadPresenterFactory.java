package app.capacitor.presenter;

import Gf.c_2;
import Gf.f_2;

import app.capacitor3.CapacitorErrorReporter;
import app.di.widget.WebEventDispatcher;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds an EventChannelPresenter, not a DownloadPresenter; OfflineSyncPresenterFactory builds
 * that one.
 */
public final class DownloadPresenterFactory implements c_2 {
    private final f_2 errorReporter;
    private final f_2 schedulerProvider;
    private final f_2 webEventDispatcher;

    public DownloadPresenterFactory(f_2 schedulerProvider, f_2 errorReporter, f_2 webEventDispatcher) {
        this.schedulerProvider = schedulerProvider;
        this.errorReporter = errorReporter;
        this.webEventDispatcher = webEventDispatcher;
    }

    /**
     * The order is scheduler, error reporter, dispatcher. The compiler cannot check it because
     * every parameter is f_2.
     */
    public static DownloadPresenterFactory create(f_2 schedulerProvider, f_2 errorReporter, f_2 webEventDispatcher) {
        return new DownloadPresenterFactory(schedulerProvider, errorReporter, webEventDispatcher);
    }

    public static EventChannelPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, CapacitorErrorReporter reporter, WebEventDispatcher dispatcher) {
        return new EventChannelPresenter(baseSchedulerProvider, reporter, dispatcher);
    }

    @Override
    public EventChannelPresenter get() {
        // Returns a new presenter on each call.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (CapacitorErrorReporter)this.errorReporter.get(), (WebEventDispatcher)this.webEventDispatcher.get());
    }
}
