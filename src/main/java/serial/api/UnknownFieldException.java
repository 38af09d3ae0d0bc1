package serial.api;

/**
 * Unchecked, because SerializationException extends IllegalArgumentException.
 */
public final class UnknownFieldException extends SerializationException {
    /**
     * Constructs an {@link UnknownFieldException} with the given message.
     *
     * @param message the detail message.
     */
    public UnknownFieldException(String message) {
        super(message);
    }

    /**
     * Constructs an {@link UnknownFieldException} with the given field index in its message.
     *
     * @param index field index.
     */
    public UnknownFieldException(int index) {
        // For example, index 3 gives "An unknown field for index 3".
        this("An unknown field for index " + index);
    }
}
