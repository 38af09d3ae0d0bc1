/*
 * Supplies a new KnownLinkMatcher on each get, from one lazily created shared module instance.
 */
package app.factory2;

import app.dagger.Factory;

public final class ViewModelFactoryModule implements Factory<KnownLinkMatcher> {
    private abstract static class Holder {
        static final ViewModelFactoryModule INSTANCE = new ViewModelFactoryModule();
    }

    public static ViewModelFactoryModule instance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds a fresh KnownLinkMatcher with no arguments; get delegates here.
     */
    public static KnownLinkMatcher provideSubscriptionSource() {
        return new KnownLinkMatcher();
    }

    @Override
    public KnownLinkMatcher get() {
        return provideSubscriptionSource();
    }
}
