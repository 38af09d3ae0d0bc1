package app.inject.factory;

/**
 * Three positional strings, so callers and implementers must agree on their order.
 */
public interface ErrorReporter {
    void report(String p0, String p1, String p2);
}
