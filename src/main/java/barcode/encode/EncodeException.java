package barcode.encode;

/**
 * A generic error when encoding barcodes.
 */
public final class EncodeException extends Exception {

    /**
     * Checked, and unlike NoStackTraceException it records a normal stack trace.
     */
    public EncodeException() {
    }

    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(Throwable cause) {
        super(cause);
    }

}
