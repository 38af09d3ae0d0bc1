/*
 * Builds a MoodPresenter from six dependencies drawn from providers: the mood API, player API,
 * schedulers, analytics tracker, low-memory monitor and preferences manager. The constructor and
 * create only store the providers. get() queries each once and hands the results to newInstance in
 * the presenter's constructor order; newInstance can be used directly with ready-made
 * dependencies.
 */
package app.main;

import app.dagger.Factory;
import app.dagger.Provider;
import app.device.AnalyticsTracker;
import app.player2.PlayerApi;
import app.provider.LowMemoryMonitor;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.features.main.MoodPresenter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import network.api.MoodApi;

public final class MainPresenterFactory implements Factory {
    private final Provider moodsApi;

    private final Provider playerApi;

    private final Provider schedulerProvider;

    private final Provider analyticsTracker;

    private final Provider lowMemoryMonitor;

    private final Provider preferencesManager;

    /**
     * All six fields share the raw Provider type, so the argument order here, in create and in
     * get() must agree; a mismatch only shows up as a cast failure in get().
     */
    public MainPresenterFactory(Provider moodsApi, Provider playerApi, Provider schedulerProvider,
            Provider analyticsTracker, Provider lowMemoryMonitor,
            Provider preferencesManager) {
        this.moodsApi = moodsApi;
        this.playerApi = playerApi;
        this.schedulerProvider = schedulerProvider;
        this.analyticsTracker = analyticsTracker;
        this.lowMemoryMonitor = lowMemoryMonitor;
        this.preferencesManager = preferencesManager;
    }

    public static MainPresenterFactory create(Provider moodsApi, Provider playerApi,
            Provider schedulerProvider,
            Provider analyticsTracker, Provider lowMemoryMonitor,
            Provider preferencesManager) {
        return new MainPresenterFactory(moodsApi, playerApi, schedulerProvider, analyticsTracker, lowMemoryMonitor, preferencesManager);
    }

    public static MoodPresenter newInstance(MoodApi moodsApi, PlayerApi playerApi,
            BaseSchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker,
            LowMemoryMonitor lowMemoryMonitor, PreferencesManager preferencesManager) {
        return new MoodPresenter(moodsApi, playerApi, schedulerProvider, analyticsTracker, lowMemoryMonitor, preferencesManager);
    }

    @Override
    public MoodPresenter get() {
        // A new MoodPresenter is built on each call, and every provider must yield exactly the
        // type it is cast to here.
        return newInstance(
                (MoodApi) moodsApi.get(), (PlayerApi) playerApi.get(), (BaseSchedulerProvider) schedulerProvider.get(), (AnalyticsTracker) analyticsTracker.get(), (LowMemoryMonitor) lowMemoryMonitor.get(), (PreferencesManager) preferencesManager.get());
    }
}
