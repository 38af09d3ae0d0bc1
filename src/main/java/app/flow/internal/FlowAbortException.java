/*
 * A cancellation exception carrying a result object; FlowUtils.checkAbortResult compares that
 * object by identity to decide whether the abort is rethrown.
 */
package app.flow.internal;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object result;

    public FlowAbortException(Object result) {
        super("Flow was aborted, no more elements needed");
        this.result = result;
    }

    // No stack trace is captured for this control-flow exception
    @Override
    public Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
