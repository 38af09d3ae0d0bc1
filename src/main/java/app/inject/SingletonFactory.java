/*
 * Factory for TrackMapper whose own instance is shared, created by the holder class when create()
 * first touches it; get() still returns a new TrackMapper on every call.
 */
package app.inject;

import app.dagger.Factory;

public final class SingletonFactory implements Factory {
    public static SingletonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TrackMapper newInstance() {
        return new TrackMapper();
    }

    @Override
    public TrackMapper get() {
        return newInstance();
    }

    private static abstract class InstanceHolder {
        static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
