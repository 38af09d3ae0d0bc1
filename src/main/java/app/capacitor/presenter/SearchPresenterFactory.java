/*
 * Builds a MiscActionsPresenter from a scheduler provider and a web event dispatcher provider;
 * get() resolves and casts both, then newInstance calls the constructor, giving a new presenter
 * per call.
 */
package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.di.widget.WebEventDispatcher;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class SearchPresenterFactory implements Factory {
    private final Provider schedulerProvider;
    private final Provider webEventDispatcher;

    public SearchPresenterFactory(Provider schedulerProvider, Provider webEventDispatcher) {
        this.schedulerProvider = schedulerProvider;
        this.webEventDispatcher = webEventDispatcher;
    }

    /**
     * Both parameters are Provider, so swapping them compiles and fails only when get() casts.
     */
    public static SearchPresenterFactory create(Provider schedulerProvider, Provider webEventDispatcher) {
        return new SearchPresenterFactory(schedulerProvider, webEventDispatcher);
    }

    public static MiscActionsPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, WebEventDispatcher dispatcher) {
        return new MiscActionsPresenter(baseSchedulerProvider, dispatcher);
    }

    @Override
    public MiscActionsPresenter get() {
        // The scheduler provider is asked first, then the dispatcher.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (WebEventDispatcher)this.webEventDispatcher.get());
    }
}
