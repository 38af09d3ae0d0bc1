package app.playback2;

import app.dagger.Factory;
import app.dagger.Provider;
import app.restore.PlaybackStartNotifier;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds a new PlaybackStateHandler on every get(); nothing is cached here.
 */
public final class PairProviderFactory implements Factory<PlaybackStateHandler> {
    private final Provider<PlaybackStartNotifier> first;
    private final Provider<BaseSchedulerProvider> second;

    public PairProviderFactory(Provider<PlaybackStartNotifier> first, Provider<BaseSchedulerProvider> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public PlaybackStateHandler get() {
        // first is resolved before second, again on every call.
        return createInstance(first.get(), second.get());
    }

    public static PairProviderFactory create(Provider<PlaybackStartNotifier> first, Provider<BaseSchedulerProvider> second) {
        return new PairProviderFactory(first, second);
    }

    /**
     * Usable without providers when both dependencies are already at hand.
     */
    public static PlaybackStateHandler createInstance(PlaybackStartNotifier notifier, BaseSchedulerProvider schedulerProvider) {
        return new PlaybackStateHandler(notifier, schedulerProvider);
    }
}
