/*
 * Builds an EventChannelPresenter from three providers. get() asks each provider for its object,
 * casts it to the scheduler, error reporter or dispatcher type and passes all three to
 * newInstance, which calls the presenter constructor, so every get() call yields a new presenter.
 */
package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.capacitor3.CapacitorErrorReporter;
import app.di.widget.WebEventDispatcher;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class DownloadPresenterFactory implements Factory {
    private final Provider errorReporter;
    private final Provider schedulerProvider;
    private final Provider webEventDispatcher;

    /**
     * Only stores the providers and asks none of them for a value until get() runs, so a null
     * provider surfaces there as a NullPointerException.
     */
    public DownloadPresenterFactory(Provider schedulerProvider, Provider errorReporter, Provider webEventDispatcher) {
        this.schedulerProvider = schedulerProvider;
        this.errorReporter = errorReporter;
        this.webEventDispatcher = webEventDispatcher;
    }

    /**
     * The order is scheduler, error reporter, dispatcher. The compiler cannot check it because
     * every parameter is Provider.
     */
    public static DownloadPresenterFactory create(Provider schedulerProvider, Provider errorReporter, Provider webEventDispatcher) {
        return new DownloadPresenterFactory(schedulerProvider, errorReporter, webEventDispatcher);
    }

    public static EventChannelPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, CapacitorErrorReporter reporter, WebEventDispatcher dispatcher) {
        return new EventChannelPresenter(baseSchedulerProvider, reporter, dispatcher);
    }

    @Override
    public EventChannelPresenter get() {
        // Arguments evaluate left to right, so a failing cast on the scheduler stops the call
        // before the other two providers are asked.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (CapacitorErrorReporter)this.errorReporter.get(), (WebEventDispatcher)this.webEventDispatcher.get());
    }
}
