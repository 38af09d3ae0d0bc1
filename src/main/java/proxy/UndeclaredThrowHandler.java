/*
 * DataStore corruption handler that rethrows the given CorruptionException unchanged, without any
 * recovery.
 */
package proxy;

public final class UndeclaredThrowHandler implements androidx.datastore.core.CorruptionHandler {
    @Override
    public Object handleCorruption(androidx.datastore.core.CorruptionException exception, kotlin.coroutines.Continuation continuation) {
        try {
            throw exception;
        } catch (Throwable t) {
            // T is inferred as RuntimeException, so the checked exception escapes undeclared. The
            // outer throw is never reached.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
