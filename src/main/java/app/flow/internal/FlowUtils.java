package app.flow.internal;

public abstract class FlowUtils {
    // Rethrows the abort unless it belongs to the given owner
    public static final void checkAbortResult(FlowAbortException abort, Object current) {
        // This is an identity comparison, so an owner that is equal but distinct still rethrows.
        if(abort.result != current) {
            throw abort;
        }
    }
}
