/*
 * Factory for PlaybackStateHandler that holds providers for a PlaybackStartNotifier and a
 * BaseSchedulerProvider. get resolves both and passes them to createInstance, which constructs a
 * new handler, so every get yields a distinct instance. create only wraps the two providers, and
 * createInstance serves callers that already hold both dependencies.
 */
package app.playback2;

import app.dagger.Factory;
import app.dagger.Provider;
import app.restore.PlaybackStartNotifier;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class PairProviderFactory implements Factory<PlaybackStateHandler> {
    private final Provider<PlaybackStartNotifier> notifier;
    private final Provider<BaseSchedulerProvider> schedulerProvider;

    public PairProviderFactory(Provider<PlaybackStartNotifier> notifier, Provider<BaseSchedulerProvider> schedulerProvider) {
        this.notifier = notifier;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PlaybackStateHandler get() {
        // notifier is resolved before schedulerProvider, again on every call.
        return createInstance(notifier.get(), schedulerProvider.get());
    }

    public static PairProviderFactory create(Provider<PlaybackStartNotifier> notifier, Provider<BaseSchedulerProvider> schedulerProvider) {
        return new PairProviderFactory(notifier, schedulerProvider);
    }

    /**
     * The argument order matches the PlaybackStateHandler constructor: notifier first, then
     * scheduler provider.
     */
    public static PlaybackStateHandler createInstance(PlaybackStartNotifier notifier, BaseSchedulerProvider schedulerProvider) {
        return new PlaybackStateHandler(notifier, schedulerProvider);
    }
}
