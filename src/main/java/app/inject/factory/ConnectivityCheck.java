/*
 * One-method callback that runs a check and returns its boolean result.
 */
package app.inject.factory;

public interface ConnectivityCheck {
    boolean run();
}
