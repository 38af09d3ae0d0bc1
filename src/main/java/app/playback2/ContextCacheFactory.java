/*
 * Factory that builds a WakeLockManager from the Context its provider supplies. get resolves the
 * provider and creates a new manager on every call, while createFromContext builds one from a
 * Context already in hand.
 */
package app.playback2;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Provider;

public final class ContextCacheFactory implements Factory<WakeLockManager> {
    private final Provider<Context> context;

    public ContextCacheFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public WakeLockManager get() {
        return createFromContext(context.get());
    }

    public static ContextCacheFactory create(Provider<Context> context) {
        return new ContextCacheFactory(context);
    }

    public static WakeLockManager createFromContext(Context context) {
        return new WakeLockManager(context);
    }
}
