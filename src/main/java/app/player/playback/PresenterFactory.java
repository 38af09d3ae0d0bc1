/*
 * Supplies a new TrackWindowBuilder on each get call, through one shared factory instance that a
 * holder class creates on first use, or through the static newInstance shortcut.
 */
package app.player.playback;

import app.dagger.Factory;

public final class PresenterFactory implements Factory<TrackWindowBuilder> {

    private static abstract class PresenterFactoryHolder {
        static final PresenterFactory INSTANCE = new PresenterFactory();
    }

    public static PresenterFactory getInstance() {
        return PresenterFactoryHolder.INSTANCE;
    }

    public static TrackWindowBuilder newInstance() {
        return new TrackWindowBuilder();
    }

    @Override
    public TrackWindowBuilder get() {
        return newInstance();
    }
}
