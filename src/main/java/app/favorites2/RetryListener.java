/*
 * Single-method callback that asks the implementer to repeat an operation.
 */
package app.favorites2;

public interface RetryListener {
  void retry();
}
