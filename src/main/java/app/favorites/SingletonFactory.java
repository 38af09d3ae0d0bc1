/*
 * Hands out SyncStates objects. The factory itself is a single instance created lazily through
 * Holder, but get and newAdapter build a new SyncStates each time.
 */
package app.favorites;

import app.dagger.Factory;

public final class SingletonFactory implements Factory<SyncStates> {
    public static SingletonFactory instance() {
        return Holder.INSTANCE;
    }

    public static SyncStates newAdapter() {
        return new SyncStates();
    }

    @Override
    public SyncStates get() {
        return newAdapter();
    }

    private static abstract class Holder {
        static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
