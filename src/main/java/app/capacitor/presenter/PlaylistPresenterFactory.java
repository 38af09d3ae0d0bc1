package app.capacitor.presenter;

import Gf.c_2;
import Gf.f_2;

import app.di.widget.WebEventDispatcher;
import app.onboarding.StartLocationStore;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds a NavigationPresenter from a scheduler provider, a StartLocationStore and a
 * WebEventDispatcher.
 */
public final class PlaylistPresenterFactory implements c_2 {
    private final f_2 schedulerProvider;
    private final f_2 startLocationStore;
    private final f_2 webEventDispatcher;

    public PlaylistPresenterFactory(f_2 schedulerProvider, f_2 startLocationStore, f_2 webEventDispatcher) {
        this.schedulerProvider = schedulerProvider;
        this.startLocationStore = startLocationStore;
        this.webEventDispatcher = webEventDispatcher;
    }

    /**
     * The store sits between the scheduler and the dispatcher. All three are f_2, so a misordered
     * call compiles and fails only in get().
     */
    public static PlaylistPresenterFactory create(f_2 schedulerProvider, f_2 startLocationStore, f_2 webEventDispatcher) {
        return new PlaylistPresenterFactory(schedulerProvider, startLocationStore, webEventDispatcher);
    }

    public static NavigationPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, StartLocationStore store, WebEventDispatcher dispatcher) {
        return new NavigationPresenter(baseSchedulerProvider, store, dispatcher);
    }

    @Override
    public NavigationPresenter get() {
        // Returns a new NavigationPresenter per call.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (StartLocationStore)this.startLocationStore.get(), (WebEventDispatcher)this.webEventDispatcher.get());
    }
}
