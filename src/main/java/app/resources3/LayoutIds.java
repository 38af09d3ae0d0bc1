/*
 * One layout resource ID, a compile-time constant inlined into callers.
 */
package app.resources3;

public abstract class LayoutIds {
  public static final int LAYOUT = 2131427330;
}
