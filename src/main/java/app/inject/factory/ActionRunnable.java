/*
 * One-method callback that runs an action and returns nothing.
 */
package app.inject.factory;

public interface ActionRunnable {
    void run();
}
