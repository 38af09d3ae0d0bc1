/*
 * Builds LimitResultMapper instances for the dependency graph: get pulls a fresh Context from the
 * stored provider on each call and passes it to the static newStore, which code that already holds
 * a Context can also call directly.
 */
package app.collectionlimit;

import app.dagger.Factory;
import app.dagger.Provider;

import android.content.Context;

public final class ContextFactory implements Factory<LimitResultMapper> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static LimitResultMapper newStore(Context context) {
        return new LimitResultMapper(context);
    }

    @Override
    public LimitResultMapper get() {
        return newStore(contextProvider.get());
    }
}
