/*
 * Holds one Throwable subclass object; the private constructor blocks creating any others.
 */
package app.di.errors;

/** Shared, stateless throwable instance. */
public final class EmptyException extends Throwable {
  public static final EmptyException INSTANCE = new EmptyException();

  private EmptyException() {}
}
