/*
 * Builds a PlayerPresenter from a PlaybackPresenterContract, a scheduler, a web event dispatcher
 * and an error reporter, each held as a provider. get() resolves them in constructor order, casts
 * them and passes them to newInstance, which constructs a new presenter on every call.
 */
package app.capacitor.presenter;

import app.dagger.Factory;
import app.dagger.Provider;

import app.capacitor3.CapacitorErrorReporter;
import app.di.widget.WebEventDispatcher;
import playback.player.PlaybackPresenterContract;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class PlayerControllerFactory implements Factory {
    private final Provider errorReporter;
    private final Provider playbackPresenterContract;
    private final Provider schedulerProvider;
    private final Provider webEventDispatcher;

    /**
     * The order the fields are declared in does not matter; this order, repeated in create,
     * newInstance and get, is what must stay aligned.
     */
    public PlayerControllerFactory(Provider playbackPresenterContract, Provider schedulerProvider, Provider webEventDispatcher, Provider errorReporter) {
        this.playbackPresenterContract = playbackPresenterContract;
        this.schedulerProvider = schedulerProvider;
        this.webEventDispatcher = webEventDispatcher;
        this.errorReporter = errorReporter;
    }

    /**
     * Unlike the other presenter factories here, the contract comes first and the scheduler
     * second. Every parameter is Provider, so the compiler will not flag a swap.
     */
    public static PlayerControllerFactory create(Provider playbackPresenterContract, Provider schedulerProvider, Provider webEventDispatcher, Provider errorReporter) {
        return new PlayerControllerFactory(playbackPresenterContract, schedulerProvider, webEventDispatcher, errorReporter);
    }

    /**
     * Usable without any provider; its argument order matches the constructor exactly, with the
     * contract first.
     */
    public static PlayerPresenter newInstance(PlaybackPresenterContract contract, BaseSchedulerProvider baseSchedulerProvider, WebEventDispatcher dispatcher, CapacitorErrorReporter reporter) {
        return new PlayerPresenter(contract, baseSchedulerProvider, dispatcher, reporter);
    }

    @Override
    public PlayerPresenter get() {
        // Each provider's get() runs left to right, starting with the contract, so an exception
        // from one of them skips the rest.
        return newInstance((PlaybackPresenterContract)this.playbackPresenterContract.get(), (BaseSchedulerProvider)this.schedulerProvider.get(), (WebEventDispatcher)this.webEventDispatcher.get(), (CapacitorErrorReporter)this.errorReporter.get());
    }
}
