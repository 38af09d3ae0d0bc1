/*
 * Supplies a new PlayerEventListener on each get, from a single shared module instance.
 */
package app.di;

import app.dagger.Factory;

public final class ServiceModule implements Factory<PlayerEventListener> {
    /**
     * Class initialization creates INSTANCE once, when instance() first reads Holder.
     */
    private abstract static class Holder {
        static final ServiceModule INSTANCE = new ServiceModule();
    }

    public static ServiceModule instance() {
        return Holder.INSTANCE;
    }

    public static PlayerEventListener provideService() {
        return new PlayerEventListener();
    }

    @Override
    public PlayerEventListener get() {
        return provideService();
    }
}
