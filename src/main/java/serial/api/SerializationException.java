package serial.api;

/**
 * Unchecked: catching IllegalArgumentException also catches this and UnknownFieldException.
 */
public class SerializationException extends IllegalArgumentException {
    /**
     * Constructs a {@link SerializationException} with the given message.
     *
     * @param message the detail message.
     */
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
