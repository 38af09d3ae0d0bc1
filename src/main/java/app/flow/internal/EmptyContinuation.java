/*
 * A singleton continuation with an empty coroutine context that ignores whatever it is resumed
 * with.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;

final class EmptyContinuation implements Continuation {
    private final CoroutineContext context;
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    private EmptyContinuation() {
        super();
        this.context = EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    /**
     * Values and failures alike are dropped here, and nothing is rethrown.
     */
    @Override
    public void resumeWith(Object result) {
    }
}
