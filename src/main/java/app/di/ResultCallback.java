/*
 * Declares one method taking a string and a Kotlin continuation, returning Object.
 */
package app.di;

public interface ResultCallback {
    Object invoke(String str, kotlin.coroutines.Continuation continuation);
}
