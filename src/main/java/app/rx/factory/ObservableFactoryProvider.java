package app.rx.factory;

import Gf.c_2;
import Gf.f_2;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import db.DownloadPlaybackDataProvider;

public final class ObservableFactoryProvider implements c_2 {

    private final f_2 schedulerProvider;
    private final f_2 dependency;

    public ObservableFactoryProvider(f_2 schedulerProvider, f_2 dependency) {
        this.schedulerProvider = schedulerProvider;
        this.dependency = dependency;
    }

    /**
     * Argument order is scheduler first, then dependency, matching the constructor and
     * newInstance.
     */
    public static ObservableFactoryProvider create(f_2 schedulerProvider, f_2 dependency) {
        return new ObservableFactoryProvider(schedulerProvider, dependency);
    }

    public static DownloadPlaybackFetcher newInstance(BaseSchedulerProvider schedulerProvider, DownloadPlaybackDataProvider dependency) {
        return new DownloadPlaybackFetcher(schedulerProvider, dependency);
    }

    /**
     * Builds a new DownloadPlaybackFetcher on every call; nothing is cached. The casts throw
     * ClassCastException if either f_2 yields a different type.
     */
    @Override
    public DownloadPlaybackFetcher get() {
        return newInstance((BaseSchedulerProvider) schedulerProvider.get(), (DownloadPlaybackDataProvider) dependency.get());
    }
}
