package app.capacitor.presenter;

import Gf.c_2;
import Gf.f_2;

import app.capacitor3.CapacitorErrorReporter;
import app.di.widget.WebEventDispatcher;
import playback.player.PlaybackPresenterContract;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Builds a PlayerPresenter around a PlaybackPresenterContract, with a scheduler provider, a
 * dispatcher and an error reporter.
 */
public final class PlayerControllerFactory implements c_2 {
    private final f_2 errorReporter;
    private final f_2 playbackPresenterContract;
    private final f_2 schedulerProvider;
    private final f_2 webEventDispatcher;

    public PlayerControllerFactory(f_2 playbackPresenterContract, f_2 schedulerProvider, f_2 webEventDispatcher, f_2 errorReporter) {
        this.playbackPresenterContract = playbackPresenterContract;
        this.schedulerProvider = schedulerProvider;
        this.webEventDispatcher = webEventDispatcher;
        this.errorReporter = errorReporter;
    }

    /**
     * Unlike the other presenter factories here, the contract comes first and the scheduler
     * second. Every parameter is f_2, so the compiler will not flag a swap.
     */
    public static PlayerControllerFactory create(f_2 playbackPresenterContract, f_2 schedulerProvider, f_2 webEventDispatcher, f_2 errorReporter) {
        return new PlayerControllerFactory(playbackPresenterContract, schedulerProvider, webEventDispatcher, errorReporter);
    }

    public static PlayerPresenter newInstance(PlaybackPresenterContract contract, BaseSchedulerProvider baseSchedulerProvider, WebEventDispatcher dispatcher, CapacitorErrorReporter reporter) {
        return new PlayerPresenter(contract, baseSchedulerProvider, dispatcher, reporter);
    }

    @Override
    public PlayerPresenter get() {
        // Fetches every dependency again and returns a new PlayerPresenter per call.
        return newInstance((PlaybackPresenterContract)this.playbackPresenterContract.get(), (BaseSchedulerProvider)this.schedulerProvider.get(), (WebEventDispatcher)this.webEventDispatcher.get(), (CapacitorErrorReporter)this.errorReporter.get());
    }
}
