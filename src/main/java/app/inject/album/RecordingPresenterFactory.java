/*
 * Builds RecordingPresenter objects from four providers. get reads each provider once and passes
 * the results to newInstance, which calls the presenter constructor. create only wraps the
 * providers in a new factory, so nothing is resolved until get is called.
 */
package app.inject.album;

import app.dagger.Factory;
import app.dagger.Provider;

import app.di.errors.StringLoader;
import com.fenrenex.app.core.utils.share.Shareable;
import app.device.AnalyticsTracker;

import com.fenrenex.app.features.recording.RecordingPresenter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class RecordingPresenterFactory implements Factory<RecordingPresenter> {
    /**
     * The four providers are kept unresolved here and read again on every get call.
     */
    private final Provider<StringLoader> stringLoaderProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<BaseSchedulerProvider> schedulerProviderProvider;

    private final Provider<Shareable.Factory> shareableFactoryProvider;

    public RecordingPresenterFactory(
            Provider<StringLoader> stringLoaderProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BaseSchedulerProvider> schedulerProviderProvider,
            Provider<Shareable.Factory> shareableFactoryProvider) {
        this.stringLoaderProvider = stringLoaderProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.shareableFactoryProvider = shareableFactoryProvider;
    }

    /**
     * Each call builds a new presenter; whether its dependencies are shared depends on what the
     * providers return.
     */
    @Override
    public RecordingPresenter get() {
        return newInstance(
                stringLoaderProvider.get(),
                analyticsTrackerProvider.get(),
                schedulerProviderProvider.get(),
                shareableFactoryProvider.get());
    }

    /**
     * Static entry point that stores the providers without calling them.
     */
    public static RecordingPresenterFactory create(
            Provider<StringLoader> stringLoaderProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<BaseSchedulerProvider> schedulerProviderProvider,
            Provider<Shareable.Factory> shareableFactoryProvider) {
        return new RecordingPresenterFactory(
                stringLoaderProvider,
                analyticsTrackerProvider,
                schedulerProviderProvider,
                shareableFactoryProvider);
    }

    /**
     * Argument order must match the RecordingPresenter constructor: string loader, analytics
     * tracker, scheduler provider, shareable factory.
     */
    public static RecordingPresenter newInstance(
            StringLoader stringLoader,
            AnalyticsTracker analyticsTracker,
            BaseSchedulerProvider schedulerProvider,
            Shareable.Factory shareableFactory) {
        return new RecordingPresenter(stringLoader, analyticsTracker, schedulerProvider, shareableFactory);
    }
}
