/*
 * Factory that builds an AudioFocusManager from the Context its provider supplies. get resolves
 * the provider and creates a new manager on every call, while createFromContext builds one from a
 * Context already in hand.
 */
package app.playback2;

import android.content.Context;

import app.dagger.Factory;
import app.dagger.Provider;

public final class ContextFactory implements Factory<AudioFocusManager> {
    private final Provider<Context> context;

    public ContextFactory(Provider<Context> context) {
        this.context = context;
    }

    public static ContextFactory create(Provider<Context> context) {
        return new ContextFactory(context);
    }

    @Override
    public AudioFocusManager get() {
        return createFromContext(context.get());
    }

    public static AudioFocusManager createFromContext(Context context) {
        return new AudioFocusManager(context);
    }
}
