package barcode.encode;

/**
 * A NoStackTraceException that hands out one shared instance,
 * except in test runs, where every call gets a new instance.
 */
public final class ReusableNoStackException extends NoStackTraceException {

    /**
     * One shared instance is thrown from every site, so it must carry no per-throw state.
     */
    private static final ReusableNoStackException instance = new ReusableNoStackException();

    static {
        instance.setStackTrace(EMPTY_STACK_TRACE);
    }

    private ReusableNoStackException() {
    }

    public static ReusableNoStackException getInstance() {
        // In test runs each call gets a fresh instance, which does not get the empty trace set
        // above.
        return inTestEnvironment ? new ReusableNoStackException() : instance;
    }

}
