package app.flow.internal;

import java.util.concurrent.CancellationException;

/**
 * ChildCancellationHandler treats this type as handled and does not call cancelInternal for it.
 */
public final class ScopeCancellationException extends CancellationException {
    public ScopeCancellationException() {
        super("Child of the scoped flow was cancelled");
    }

    // No stack trace is captured for this control-flow exception
    @Override
    public Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
