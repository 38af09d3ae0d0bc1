package app.capacitor.presenter;

import Gf.c_2;
import Gf.f_2;

import app.di.widget.WebEventDispatcher;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds a MiscActionsPresenter from a scheduler provider and a WebEventDispatcher.
 */
public final class SearchPresenterFactory implements c_2 {
    private final f_2 schedulerProvider;
    private final f_2 webEventDispatcher;

    public SearchPresenterFactory(f_2 schedulerProvider, f_2 webEventDispatcher) {
        this.schedulerProvider = schedulerProvider;
        this.webEventDispatcher = webEventDispatcher;
    }

    public static SearchPresenterFactory create(f_2 schedulerProvider, f_2 webEventDispatcher) {
        return new SearchPresenterFactory(schedulerProvider, webEventDispatcher);
    }

    public static MiscActionsPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, WebEventDispatcher dispatcher) {
        return new MiscActionsPresenter(baseSchedulerProvider, dispatcher);
    }

    @Override
    public MiscActionsPresenter get() {
        // Each call fetches both dependencies again and constructs a new presenter. A field of the
        // wrong type fails here with a ClassCastException.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (WebEventDispatcher)this.webEventDispatcher.get());
    }
}
