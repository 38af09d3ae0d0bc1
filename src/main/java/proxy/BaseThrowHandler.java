package proxy;

/**
 * Declares nothing, so concrete subclasses must implement every Z1.b_2 method.
 */
public abstract class BaseThrowHandler implements Z1.b_2 {
}
