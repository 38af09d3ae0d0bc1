/*
 * Builds a NavigationPresenter from a scheduler, a StartLocationStore and a web event dispatcher,
 * each supplied by a provider. get() resolves the three in that order, casts them and calls
 * newInstance, which runs the constructor, so every get() returns a new presenter.
 */
package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.di.widget.WebEventDispatcher;
import app.onboarding.StartLocationStore;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class PlaylistPresenterFactory implements Factory {
    private final Provider schedulerProvider;
    private final Provider startLocationStore;
    private final Provider webEventDispatcher;

    /**
     * Stores the providers without calling them; nothing is resolved until get().
     */
    public PlaylistPresenterFactory(Provider schedulerProvider, Provider startLocationStore, Provider webEventDispatcher) {
        this.schedulerProvider = schedulerProvider;
        this.startLocationStore = startLocationStore;
        this.webEventDispatcher = webEventDispatcher;
    }

    /**
     * The store sits between the scheduler and the dispatcher. All three are Provider, so a misordered
     * call compiles and fails only in get().
     */
    public static PlaylistPresenterFactory create(Provider schedulerProvider, Provider startLocationStore, Provider webEventDispatcher) {
        return new PlaylistPresenterFactory(schedulerProvider, startLocationStore, webEventDispatcher);
    }

    /**
     * Bypasses the providers and forwards ready instances to the constructor in the same order.
     */
    public static NavigationPresenter newInstance(BaseSchedulerProvider baseSchedulerProvider, StartLocationStore store, WebEventDispatcher dispatcher) {
        return new NavigationPresenter(baseSchedulerProvider, store, dispatcher);
    }

    @Override
    public NavigationPresenter get() {
        // A provider that returns the wrong type throws ClassCastException here, before any
        // presenter exists.
        return newInstance((BaseSchedulerProvider)this.schedulerProvider.get(), (StartLocationStore)this.startLocationStore.get(), (WebEventDispatcher)this.webEventDispatcher.get());
    }
}
