/*
 * Wraps a coroutine context together with a throwable. Every context operation is answered by the
 * wrapped delegate, and the throwable is only kept as a public field for whoever holds this
 * object.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithThrowable implements CoroutineContext {
    public final Throwable throwable;
    private final CoroutineContext delegate;

    public ContextWithThrowable(Throwable throwable, CoroutineContext delegate) {
        super();
        this.throwable = throwable;
        this.delegate = delegate;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    /**
     * Returns the delegate's result, so the combined context, like the one from minusKey, no
     * longer carries the throwable.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
