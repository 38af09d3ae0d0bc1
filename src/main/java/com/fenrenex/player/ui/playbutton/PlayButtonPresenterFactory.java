/*
 * Supplies PlayButtonPresenter objects from two providers, one for the scheduler provider and one
 * for the analytics tracker. get resolves both providers on every call, casts the results and
 * hands them to newInstance, which calls the presenter constructor. create only wraps the
 * factory's own constructor.
 */
package com.fenrenex.player.ui.playbutton;

import app.dagger.Factory;
import app.dagger.Provider;

import app.device.AnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class PlayButtonPresenterFactory implements Factory {

    private final Provider schedulerProvider;

    private final Provider analyticsTrackerProvider;

    public PlayButtonPresenterFactory(Provider schedulerProvider, Provider analyticsTrackerProvider) {
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static PlayButtonPresenterFactory create(Provider schedulerProvider, Provider analyticsTrackerProvider) {
        return new PlayButtonPresenterFactory(schedulerProvider, analyticsTrackerProvider);
    }

    /**
     * Each call fetches fresh values from both providers; a provider yielding another type fails
     * here with ClassCastException.
     */
    @Override
    public PlayButtonPresenter get() {
        return newInstance((BaseSchedulerProvider) schedulerProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
    }

    public static PlayButtonPresenter newInstance(BaseSchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker) {
        return new PlayButtonPresenter(schedulerProvider, analyticsTracker);
    }
}
