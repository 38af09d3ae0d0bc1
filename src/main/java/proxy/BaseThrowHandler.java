package proxy;

/**
 * Declares nothing, so concrete subclasses must implement handleCorruption.
 */
public abstract class BaseThrowHandler implements androidx.datastore.core.CorruptionHandler {
}
