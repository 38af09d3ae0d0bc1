package com.fenrenex.player.ui.playbutton;

import Gf.c_2;
import Gf.f_2;

import app.device.AnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds a PlayButtonPresenter from two providers that are held but not read until get() runs.
 */
public final class PlayButtonPresenterFactory implements c_2 {

    private final f_2 schedulerProvider;

    private final f_2 analyticsTrackerProvider;

    public PlayButtonPresenterFactory(f_2 schedulerProvider, f_2 analyticsTrackerProvider) {
        this.schedulerProvider = schedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static PlayButtonPresenterFactory create(f_2 schedulerProvider, f_2 analyticsTrackerProvider) {
        return new PlayButtonPresenterFactory(schedulerProvider, analyticsTrackerProvider);
    }

    /**
     * Each call reads both providers again and returns a new presenter. A provider that yields
     * another type fails here with a ClassCastException.
     */
    @Override
    public PlayButtonPresenter get() {
        return newInstance((BaseSchedulerProvider) schedulerProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
    }

    public static PlayButtonPresenter newInstance(BaseSchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker) {
        return new PlayButtonPresenter(schedulerProvider, analyticsTracker);
    }
}
