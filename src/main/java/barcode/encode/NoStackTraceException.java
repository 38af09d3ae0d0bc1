package barcode.encode;

/**
 * An exception that never fills in its stack trace.
 */
public abstract class NoStackTraceException extends Exception {

    /**
     * Read once at class load; later changes to the property have no effect.
     */
    protected static final boolean inTestEnvironment = System.getProperty("surefire.test.class.path") != null;
    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * Package-private, so subclasses must live in barcode.encode.
     */
    NoStackTraceException() {
    }

    /**
     * Never records frames, which keeps construction cheap.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

}
