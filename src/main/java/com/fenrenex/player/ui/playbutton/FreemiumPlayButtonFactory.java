/*
 * Builds FreemiumRadioPresenter objects for a dependency-injection graph from four providers held
 * by the factory. create only wraps the constructor. Each get call asks every provider for a
 * value, casts it to the type the presenter needs and passes the four values to newInstance, which
 * runs the presenter constructor. Whether the dependencies are shared or new on each call depends
 * on the providers passed in.
 */
package com.fenrenex.player.ui.playbutton;

import app.dagger.Factory;
import app.dagger.Provider;

import app.device.AnalyticsTracker;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.Platform;
import network.api.RadioApi;

public final class FreemiumPlayButtonFactory implements Factory {

    /**
     * Providers are stored unresolved; nothing is fetched from them until get runs.
     */
    private final Provider schedulerProvider;

    private final Provider radioApiProvider;

    private final Provider analyticsTrackerProvider;

    private final Provider platformProvider;

    public FreemiumPlayButtonFactory(
            Provider schedulerProvider,
            Provider radioApiProvider,
            Provider analyticsTrackerProvider,
            Provider platformProvider) {
        this.schedulerProvider = schedulerProvider;
        this.radioApiProvider = radioApiProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.platformProvider = platformProvider;
    }

    public static FreemiumPlayButtonFactory create(
            Provider schedulerProvider,
            Provider radioApiProvider,
            Provider analyticsTrackerProvider,
            Provider platformProvider) {
        return new FreemiumPlayButtonFactory(schedulerProvider, radioApiProvider, analyticsTrackerProvider, platformProvider);
    }

    /**
     * The providers are untyped, so each result is cast here; a provider yielding the wrong type
     * fails with ClassCastException on this call, not when the factory is built.
     */
    @Override
    public FreemiumRadioPresenter get() {
        return newInstance(
                (BaseSchedulerProvider) schedulerProvider.get(),
                (RadioApi) radioApiProvider.get(),
                (AnalyticsTracker) analyticsTrackerProvider.get(),
                (Platform) platformProvider.get());
    }

    /**
     * Static path that takes ready dependencies directly, with no providers involved, and calls
     * the constructor in the same argument order.
     */
    public static FreemiumRadioPresenter newInstance(
            BaseSchedulerProvider schedulerProvider,
            RadioApi radioApi,
            AnalyticsTracker analyticsTracker,
            Platform platform) {
        return new FreemiumRadioPresenter(schedulerProvider, radioApi, analyticsTracker, platform);
    }
}
