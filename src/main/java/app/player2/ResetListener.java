/*
 * A callback with one no-argument method, onReset, that returns nothing.
 */
package app.player2;

public interface ResetListener {
  void onReset();
}
