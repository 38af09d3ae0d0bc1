package app.flow.internal;

import internal.CoroutineScopeImpl;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

final class ChildCancellationHandler extends CoroutineScopeImpl {
    public ChildCancellationHandler(CoroutineContext parentContext, Continuation uCont) {
        super(parentContext, uCont);
    }

    // A cancelled child of the scoped flow does not cancel this scope
    @Override
    public boolean handleException(Throwable exception) {
        // Returning true reports the exception as handled. Any other exception goes to
        // cancelInternal.
        if((exception instanceof ScopeCancellationException)) {
            return true;
        }

        return cancelInternal(exception);
    }
}
